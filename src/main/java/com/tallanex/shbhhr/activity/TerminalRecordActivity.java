/*
 * Shows one terminal distribution record fetched by id. onCreate sets up the top bar, reads the
 * "id" extra and calls request, which posts the id inside requestData through NetContent. On
 * retCode 0, handleResult fills the number, type, success count and time fields and lists the
 * strings from getSearchPosList. Any other code shows the server's message as a toast. mHandler
 * shows and hides the progress dialog and shows toasts on the main thread on behalf of the task.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TerminalRecordAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TerminalRecordDetailDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalRecordActivity extends BaseActivity {

  @BindView(R.id.terminal_number)
  TextView terminal_number;

  @BindView(R.id.success_number)
  TextView success_number;

  @BindView(R.id.time)
  TextView time;

  @BindView(R.id.topBarView)
  TopBarView topBarView;

  @BindView(R.id.listView)
  CustomListView listView;

  @BindView(R.id.terminal_type)
  TextView terminal_type;

  private Context context = this;

  /**
   * Set from the "id" intent extra in onCreate; it is null if the intent lacks it, and it is sent
   * as-is.
   */
  private String id;

  private TerminalRecordAdapter adapter;

  private List<String> list;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_terminal_record);
    ButterKnife.bind(this);
    topBarView.setActivity(this);
    CloseActivity.add(this);
    InitApplication.getInstance().addActivity(this);
    topBarView.setTitle("终端详情");
    id = getIntent().getStringExtra("id");
    request();
  }

  /**
   * Created with the activity on the main thread; the what codes are resource ids used only as
   * message tags.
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
          AppToast.showLongText(context, msg.arg1);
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
      // Returns "0" when any body came back and "1" when none; handleResult works from the stored
      // result field.
      result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
      if (result != null) {
        return "0";
      }
      return "1";
    }

    @Override protected void handleResult() {
      if (result != null && !"".equals(result)) {
        TerminalRecordDetailDTO terminalRecordDetailDTO =
            MyGson.fromJson(context, result, TerminalRecordDetailDTO.class);
        if (terminalRecordDetailDTO != null) {
          if (terminalRecordDetailDTO.getRetCode() == 0) {
            // A missing factNum shows "0" rather than leaving the layout's text in place.
            if (terminalRecordDetailDTO.getFactNum() != null) {
              terminal_number.setText(terminalRecordDetailDTO.getFactNum());
            } else {
              terminal_number.setText("0");
            }
            terminal_type.setText(terminalRecordDetailDTO.getTerminalType());
            list = terminalRecordDetailDTO.getSearchPosList();
            // A null or empty list leaves the list with no adapter, and no empty view is shown for
            // that case.
            if (list != null && list.size() > 0) {
              adapter = new TerminalRecordAdapter(context, list);
              listView.setAdapter(adapter);
            }
            success_number.setText(terminalRecordDetailDTO.getOperationnum());
            // Concatenating with "" turns the value into text whatever its type; a null becomes
            // the text "null".
            time.setText(terminalRecordDetailDTO.getTime()+"");
          } else {
            // Any retCode other than 0 skips all field updates and only shows the server's
            // message.
            AppToast.showLongText(context, terminalRecordDetailDTO.getRetMessage());
          }
        }
      }
    }
  }

  public void request() {

    // The id map is serialized to JSON and sent as the single form value requestData, for example
    // requestData={"id":"..."}.
    Map<String, String> params = new HashMap<String, String>();
    params.put("id", id);
    String data = MyGson.toJson(params);
    Map<String, String> mParams = new HashMap<String, String>();
    mParams.put("requestData", data);
    NetContent netContent = new NetContent(mHandler, mParams);
    netContent.execute(new String[] { "pmsterminalbinding/distributionRecordDetail.action" });
  }
}
