/*
 * Shows the detail of one terminal. The serial and name passed in by TerminalCompliance are
 * displayed at once, then one request with the serial and status fills two lists from the
 * response. The standard list goes into menu_list and also decides whether the empty view is
 * shown. The merc list goes into phase_list.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.TerminalComplianceDetails2Adapter;
import com.tallanex.shbhhr.adapter.TerminalComplianceDetailsAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.TerminalComplianceDetailsDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalComplianceDetailActivity extends BaseActivity {

    private Context context = this;
    private String possn;
    private String username;
    TextView sn_number;
    TextView user_name;
    CustomListView menu_list;
    CustomListView phase_list;
    LinearLayout top_back_btn;
    private String status;
    private List<TerminalComplianceDetailsDTO.StandardlistDTO> topList;
    /**
     * Holds the response's merc rows for phase_list, under the name List as it stands.
     */
    private List<TerminalComplianceDetailsDTO.MercDTO> List;
    private TerminalComplianceDetailsAdapter topadapter;
    private TerminalComplianceDetails2Adapter adapter;
    RelativeLayout rl_empty;
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (context != null)
                        HProgress.show(context, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (context != null)
                        AppToast.showLongText(context, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terminal_compliance_details);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        // All three extras are put by the row click in TerminalCompliance. A missing extra comes
        // back as null.
        possn = getIntent().getStringExtra("possn");
        status = getIntent().getStringExtra("status");
        username = getIntent().getStringExtra("username");
        //绑定从上个页面传递过来的数据；
        sn_number.setText(possn);
        user_name.setText(username);
        getInfo();
    }

    //返回键
    public void finishThis() {
        finish();
    }

    /**
     * Sends the serial and status as JSON under the form field requestData, the same request shape
     * the list screen uses, and leaves the response to NetContent.
     */
    public void getInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("possn", possn);
        map.put("status", status);
        String s = MyGson.toJson(map);
        Map<String, String> map1 = new HashMap<>();
        map1.put("requestData", s);
        NetContent netContent = new NetContent(mHandler, map1);
        netContent.execute("pmsterminalbinding/standardRecordDetail.action");
    }

    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Returns only whether a body arrived. The body is kept in result for handleResult.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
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
            // An empty body, a null DTO or a non-zero retCode leaves both lists untouched. Only
            // the non-zero retCode also shows the server message.
            if (result != null && !"".equals(result)) {
                TerminalComplianceDetailsDTO terminalComplianceDetailsDTO = MyGson.fromJson(context, result, TerminalComplianceDetailsDTO.class);
                if (terminalComplianceDetailsDTO != null) {
                    if (terminalComplianceDetailsDTO.getRetCode() == 0) {
                        topList = terminalComplianceDetailsDTO.getStandardlist();
                        List = terminalComplianceDetailsDTO.getMerc();

                        // The empty view follows the standard list alone. With no standard rows it
                        // is shown even when merc rows arrive.
                        if (topList != null && topList.size() > 0) {
                            topadapter = new TerminalComplianceDetailsAdapter(context, topList);
                            menu_list.setAdapter(topadapter);
                            menu_list.setVisibility(View.VISIBLE);
                            rl_empty.setVisibility(View.GONE);
                        }else {
                            menu_list.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                        // With no merc rows, phase_list is not given an adapter and keeps whatever
                        // adapter it had, so on the first load it shows nothing.
                        if (List != null  && List.size() > 0) {
                            adapter = new TerminalComplianceDetails2Adapter(context, List);
                            phase_list.setAdapter(adapter);
                        }
                    } else {
                        AppToast.showLongText(context, terminalComplianceDetailsDTO.getRetMessage());
                    }
                }
            }
        }
    }

}
