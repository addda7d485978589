/*
 * Lists the dividend records for one director number in an expandable list. onCreate binds the
 * views, colours the top bar and registers the activity with CloseActivity and the application. It
 * then calls request, which posts the director number through the inner NetContent2 task. On a
 * reply with return code 0, handleResult builds the adapter from the returned records and expands
 * the groups that hold day entries. The shared handler shows or hides the progress dialog and
 * shows toasts.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.DividendRecordAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DividendRecordDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分红记录
 */
public class DividendRecordActivity extends BaseActivity {
  TopBarView                                               topBarView;
  ExpandableListView                                       expandableListView;
  private Context                                          context = this;
  private DividendRecordAdapter                            adapter;
  private List<DividendRecordDTO.CloudAgentDirectorDividendListBean> listBeans;

  /**
   * Created during activity construction, so it is bound to the main thread's looper. The
   * show-dialog case needs a non-null context, while the dismiss case runs regardless.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case R.id.ui_show_text:// toast
          if (context != null) {
            AppToast.showLongText(context, msg.arg1);
          }
          break;
        case R.id.ui_show_dialog:
          if (context != null) {
            HProgress.show(context, null);
          }
          break;
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
        default:
          break;
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dividend_record);
    // Must run after setContentView, since the required view lookups search the window's layout.
    ButterKnife.bind(this);
    topBarView.setActivity(this);
    topBarView.setTitle("分红记录");
    topBarView.setBackground(getResources().getColor(R.color.base_red));
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);
    request();

  }

  private void request() {
    Map<String, String> params = new HashMap<String, String>();
    HashMap               map  = new HashMap<>();
    // The director number comes from BuildConfig.AGENT_NUNBER, not from the intent.
    map.put("directorNumber", BuildConfig.AGENT_NUNBER);
    params.put("requestData", MyGson.toJson(map));
    // The argument to execute is the action path. It reaches handleNetworkProcess as args[0] and
    // is passed there alongside POST_URL.
    new NetContent2(mHandler, params).execute("cloudAgentDirectorDividendAction/selectCloudAgentDirectorDividend.action");
  }

  public class NetContent2 extends NetAsyncTask {

    private String              result;
    private Map<String, String> mParams;

    public NetContent2(Handler mHandler, Map<String, String> params) {
      super(mHandler);
      this.mParams = params;
      setDialogId(1);
    }

    @Override
    protected String handleNetworkProcess(String... args) throws Exception {
      // Only null counts as a failure here. An empty string still returns "0", and handleResult
      // then skips it.
      result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
      if (result != null) {
        return "0";
      } else {
        return "1";
      }
    }

    @Override
    protected void handlePreExecute() {
    }

    @Override
    protected void handleResult() {
      if (result != null && !"".equals(result)) {
        DividendRecordDTO retJson = MyGson.fromJson(context, result, DividendRecordDTO.class);
        if (retJson != null) {
          // Only a return code of 0 changes the screen; with any other code, the list keeps
          // whatever it showed before.
          if (retJson.getRetCode() == 0) {
            listBeans = retJson.getCloudAgentDirectorDividendList();
            if (listBeans != null && listBeans.size() > 0) {
              adapter = new DividendRecordAdapter(context, listBeans);
              expandableListView.setAdapter(adapter);
              // expand every group that has day entries
              for (int i = 0; i < listBeans.size(); i++) {
                // For example, three records whose day lists hold 2 entries, none, and null expand
                // only group 0. expandGroup must follow setAdapter, because the group indexes
                // refer to the adapter just set.
                if (listBeans.get(i).getDayList() != null && listBeans.get(i).getDayList().size() > 0) {
                  expandableListView.expandGroup(i);
                }
              }
            }
          }
        }
      }
    }
  }
}
