/*
 * Lists credit card promotion or card-issue records for an agent. onCreate reads the mode
 * (onClickType), a month type and a count from the intent. It sets the title and header, then
 * initData requests the records. The search button sends the same request with the typed applicant
 * name added. Both requests run through NetContent, whose handleResult builds a CreditCardAdapter
 * from the two returned lists. The adapter gets mode 1 for promotion, or mode 2 for card issue or
 * an empty reply. mHandler receives progress-dialog and toast messages.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CreditCardAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DataReportDTO;
import com.tallanex.shbhhr.jsondto.DataReportPrcedBean;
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

public class CreditCardPromotionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topBarView)
    TopBarView mTopBar;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.key_layout)
    EditText key_layout;

    @BindView(R.id.btn_search)
    Button btnSearch;

    /**
     * 1 selects promotion and 2 selects card issue, matching the titles set in onCreate. It is 0
     * when the extra is missing.
     */
    private int onClickType;

    /**
     * Sent to the server as the request's type, as a string.
     */
    private int monthType;

    private Context context = this;

    /**
     * Filled from the reply's createList and uploadList. Both lists go to the adapter in every
     * mode.
     */
    private List<DataReportPrcedBean.DrawingBean> list;
    private List<DataReportPrcedBean.DrawingBean> uploadList;

    /**
     * Adapter
     */
    private CreditCardAdapter adapter;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_card_promotion);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        btnSearch.setOnClickListener(this);
        InitApplication.getInstance().addActivity(this);
        onClickType = getIntent().getIntExtra("onClickType", 0);
        monthType = getIntent().getIntExtra("month", 0);
        int count = getIntent().getIntExtra("count", 0);
        // For any onClickType other than 1 or 2, the title and the count header are left as the
        // layout defines them.
        if (onClickType == 1) {
            mTopBar.setTitle("信用卡推广数据明细");
            // For example, a count of 5 shows 个人推广（5）.
            number.setText("个人推广（" + count + "）");
        } else if (onClickType == 2) {
            mTopBar.setTitle("信用卡下卡数据明细");
            number.setText("个人下卡（" + count + "）");
        }

        initData();
    }

    public void initData() {
        DataReportDTO report = new DataReportDTO();
        // The agent number is read with BuildConfig.getSharedPreferences under the key
        // "agent_name".
        report.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        // Turns the int into text, so a month value of 3 is sent as "3".
        report.setType(monthType + "");
        String dtoJson = MyGson.toJson(report);
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("requestData", dtoJson);
        NetContent netContent = new NetContent(mHandler, params2);
        netContent.execute("pmsCreditApplicationAction/selectCount.action");
    }


    /**
     * Registered only on btnSearch. It repeats the initData request with applicationName set to
     * the trimmed text of the input field. An empty field sends "".
     */
    @Override
    public void onClick(View v) {
        String status = key_layout.getText().toString().trim();
        DataReportDTO report = new DataReportDTO();
        report.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
        report.setType(monthType + "");
        report.setApplicationName(status);
        String dtoJson = MyGson.toJson(report);
        Map<String, String> params2 = new HashMap<String, String>();
        params2.put("requestData", dtoJson);
        // A new task is created for each click, and each one replaces the adapter when its reply
        // arrives.
        NetContent netContent = new NetContent(mHandler, params2);
        netContent.execute("pmsCreditApplicationAction/selectCount.action");
    }


    public class NetContent extends NetAsyncTask {

        private Map<String, String> mParams;
        private String result;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            // Posts to POST_URL with the action path in arg0[0], and keeps the raw reply in result
            // for handleResult.
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);

            if (result == null) {
                return "1";
            } else {
                return "0";
            }

        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result))
                return;
            DataReportPrcedBean dto = MyGson.fromJson(context,
                    result, DataReportPrcedBean.class);
            if (dto != null) {
                if (dto.getRetCode() == 0) {
                    list = dto.getCreateList();
                    uploadList = dto.getUploadList();
                    // If either list is missing, the current list view stays as it is.
                    if (list == null || uploadList == null)
                        return;

                    // When both lists are empty, a mode-2 adapter is set whatever onClickType is,
                    // which replaces any earlier rows.
                    if (list.size() <= 0 && uploadList.size() <= 0) {
                        adapter = new CreditCardAdapter(list, uploadList, context, 2);
                        listView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        return;
                    }

                    // The adapter mode follows onClickType. With 0 or any value other than 1 or 2,
                    // the list is made INVISIBLE, which keeps its layout space.
                    if (onClickType != 0) {
                        if (onClickType == 1) { //推广
                            adapter = new CreditCardAdapter(list, uploadList, context, 1);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else if (onClickType == 2) { //下卡
                            adapter = new CreditCardAdapter(list, uploadList, context, 2);
                            listView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            listView.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        listView.setVisibility(View.INVISIBLE);
                    }
                } else {
                    AppToast.showLongText(context,
                            dto.getRetMessage());
                }
            }
        }


    }

    /**
     * Dispatches on msg.what using the ui_show_dialog, ui_dismiss_dialog and ui_show_text ids. Any
     * other message is ignored.
     */
    private Handler mHandler = new Handler() {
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
                    if (context == null) return;
                    // arg1 is passed as an int to AppToast.showLongText.
                    AppToast.showLongText(context, msg.arg1);
                    break;

                default:
                    break;
            }
        }
    };

}
