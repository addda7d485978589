/*
 * Shows details for one terminal serial number in a two-tab list. onCreate reads the "sn" extra
 * and posts a single request through NetContent. The reply fills machineList and customerList, and
 * the first list is shown if it has entries. Tapping tv_left or tv_right restyles the tabs and
 * swaps the adapter to the matching list, or shows rl_empty when that list is null or empty.
 * mHandler receives the task's progress and text messages on the main thread.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TerminalDetailAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TerminalDetailDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalDetailActivity extends BaseActivity {
  @BindView(R.id.tv_left)
  TextView tv_left;

  @BindView(R.id.tv_right)
  TextView tv_right;

  @BindView(R.id.listView)
  ListView listView;

  @BindView(R.id.rl_empty)
  RelativeLayout rl_empty;

  /**
   * Aliases the activity; the handler and the task use it for the progress dialog, toasts, JSON
   * parsing and adapters.
   */
  private Context context = this;

  /**
   * Both lists stay null until a reply with retCode 0 arrives, so tapping a tab earlier takes the
   * empty-view branch.
   */
  private List<TerminalDetailDTO.DtosBean> machineList;
  private List<TerminalDetailDTO.DtosBean> customerList;

  private TerminalDetailAdapter adapter;

  /**
   * Overwritten in onCreate by the "sn" extra, which is null if the intent lacks it.
   */
  private String sn = "";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terminal_detail);
    ButterKnife.bind(this);
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);
    sn = getIntent().getStringExtra("sn");
    // "1" is sent as the messageType value; this is the only call to getInfo shown.
    getInfo("1");
  }

  @OnClick(R.id.top_back_btn)
  public void finishThis() {
    finish();
  }

  @OnClick(R.id.tv_left)
  public void changeLeft() {
    changeBg(R.id.tv_left);
    // A fresh adapter is built on every tap, so the list always reflects machineList as it stands
    // now.
    if (machineList != null && machineList.size() > 0) {
      adapter = new TerminalDetailAdapter(context, machineList);
      listView.setAdapter(adapter);
      rl_empty.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
    } else {
      rl_empty.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }
  }

  @OnClick(R.id.tv_right)
  public void changeRight() {
    changeBg(R.id.tv_right);
    if (customerList != null && customerList.size() > 0) {
      adapter = new TerminalDetailAdapter(context, customerList);
      listView.setAdapter(adapter);
      rl_empty.setVisibility(View.GONE);
      listView.setVisibility(View.VISIBLE);
    } else {
      rl_empty.setVisibility(View.VISIBLE);
      listView.setVisibility(View.GONE);
    }
  }

  /**
   * Styles the chosen tab white with app_title text and the other one blue with white text; any
   * other id leaves both unchanged.
   */
  private void changeBg(int id) {
    switch (id) {
      case R.id.tv_left:
        tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_white));
        tv_left.setTextColor(getResources().getColor(R.color.app_title));
        tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_blue));
        tv_right.setTextColor(getResources().getColor(R.color.white));
        break;
      case R.id.tv_right:
        tv_left.setBackground(getResources().getDrawable(R.drawable.rect_right_circle_blue));
        tv_left.setTextColor(getResources().getColor(R.color.white));
        tv_right.setBackground(getResources().getDrawable(R.drawable.rect_left_circle_white));
        tv_right.setTextColor(getResources().getColor(R.color.app_title));
        break;
    }
  }

  /**
   * Created during construction on the main thread, so the task's messages are handled there; the
   * what codes are resource ids used only as message tags.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case R.id.ui_show_dialog:
          if (context != null) {
            HProgress.show(context, null);
          }
          break;
        case R.id.ui_dismiss_dialog:
          HProgress.dismiss();
          break;
        case R.id.ui_show_text:
          if (context != null) {
            AppToast.showLongText(context, msg.arg1);
          }
          break;
      }
    }
  };

  public class NetContent extends NetAsyncTask {

    private Map<String, String> mParams;
    private String result;

    public NetContent(Handler handler, Map<String, String> params) {
      super(handler);
      mParams = params;
      setDialogId(1);
    }

    @Override protected void handlePreExecute() {

    }

    @Override protected String handleNetworkProcess(String... args) throws Exception {
      // Returns "0" when any body came back and "1" when none; handleResult reads the stored
      // result field, not this code.
      result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
      if (result != null) {
        return "0";
      }
      return "1";
    }

    @Override protected void handleResult() {
      if (result != null && !"".equals(result)) {
        TerminalDetailDTO terminalDetailDTO =
            MyGson.fromJson(context, result, TerminalDetailDTO.class);
        if (terminalDetailDTO != null) {
          if (terminalDetailDTO.getRetCode() == 0) {
            // Both lists are replaced from the same response: getDtos feeds the left tab and
            // getMercDto the right one.
            machineList = terminalDetailDTO.getDtos();
            customerList = terminalDetailDTO.getMercDto();

            // Only the left list is shown automatically, and visibility of rl_empty and listView
            // is not changed here, so they keep their layout state until a tab is tapped.
            if (machineList != null && machineList.size() > 0) {
              adapter = new TerminalDetailAdapter(context, machineList);
              listView.setAdapter(adapter);
            }
          }
        }
      }
    }
  }

  /**
   * Parameters are wrapped twice: possn and messageType are serialized to JSON, and that text
   * becomes the single form value requestData, for example
   * requestData={"possn":"...","messageType":"1"} with key order not fixed.
   */
  public void getInfo(String messageType) {
    Map<String, String> params = new HashMap<String, String>();
    params.put("possn", sn);
    params.put("messageType", messageType);
    String data = MyGson.toJson(params);
    Map<String, String> mParams = new HashMap<String, String>();
    mParams.put("requestData", data);
    NetContent netContent = new NetContent(mHandler, mParams);
    // The action path reaches handleNetworkProcess as args[0] and is posted together with
    // POST_URL.
    netContent.execute(new String[] { "pmsterminalbinding/theTerminalDetails.action" });
  }
}
