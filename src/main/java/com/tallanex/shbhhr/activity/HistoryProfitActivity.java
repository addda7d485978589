/*
 * Shows the agent's income for the previous calendar month. initData builds the month key and the
 * agent number, then POSTs them through NetContent. NetContent's handleResult shows the total and
 * loads the per-period rows into an expandable list with every group open. mHandler shows or hides
 * the progress dialog and shows toasts for messages with those ids.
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
import com.tallanex.shbhhr.adapter.HistoryExpandableAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.HistoryDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.CustomExpandableListView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HistoryProfitActivity extends BaseActivity {
    private Context mContext = this;
    @BindView(R.id.topBarView)
    TopBarView mTopBar;
    @BindView(R.id.expandableListView)
    CustomExpandableListView listView;
    /**
     * Group titles and child rows are kept parallel: index i of fatherList and sonList come from
     * the same history entry.
     */
    private List<String> fatherList = new ArrayList<>();
    private List<HistoryDTO.HistoryBean> list;
    private List<List<HistoryDTO.HistorySonBean>> sonList = new ArrayList<>();
    private HistoryExpandableAdapter adapter;
    @BindView(R.id.history_profit)
    TextView history_profit;
    private String monthStr, monthDateStr,yearStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_profit);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("历史收益");
        initData();
    }

    /**
     * Opens every group so all child rows show without a tap.
     */
    private void initView() {
        for (int i = 0; i < fatherList.size(); i++) {
            listView.expandGroup(i);
        }

    }

    public void initData() {
        Calendar mCalendar = Calendar.getInstance();
        yearStr = mCalendar.get(Calendar.YEAR) + "";
        monthStr = "" + (mCalendar.get(Calendar.MONTH) + 1);

        // Query the previous month; January rolls back to December of the prior year
        if (Integer.parseInt(monthStr) - 1 == 0) {
            monthStr = "12";
            yearStr =(Integer.parseInt(yearStr)-1) + "";
        } else {
            monthStr = (Integer.parseInt(monthStr) - 1) + "";
        }
        // Pads to two digits, so the key is year then month: month 3 gives "02" and month 1 gives
        // "12" of the prior year.
        monthStr = monthStr.length() > 1 ? monthStr : "0" + monthStr;
        monthDateStr = yearStr + monthStr;
        Map<String, String> map = new HashMap<>();
        map.put("transDate", monthDateStr);
        map.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        // requestData holds the JSON of the map as it stands here, with transDate and agent_no, so
        // the same values are sent both as separate fields and as one JSON string.
        map.put("requestData", MyGson.toJson(map));
        new NetContent(mHandler, map).execute("pmsOrderMainAction/myIncomeHistory.action");
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        // arg1 is passed through as the text to show.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
            }
        }
    };

    public class NetContent extends NetAsyncTask {
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler pHandler,
                          Map<String, String> params) {
            super(pHandler);
            this.mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params)
                throws Exception {
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            // The returned code only tells whether the POST gave any body; parsing and retCode
            // checks happen in handleResult.
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {

                HistoryDTO historyDTO = MyGson.fromJson(mContext, result,
                        HistoryDTO.class);
                if (historyDTO != null) {
                    int retCode = historyDTO.getRetCode();
                    // The total is shown whenever the response parses, even when retCode is not
                    // zero.
                    history_profit.setText(historyDTO.getHistoryAmount());
                    if (retCode == 0) {
                        list = historyDTO.getMyIncHistory();
                        // A missing or empty list leaves the earlier lists, adapter and groups
                        // unchanged.
                        if (list != null && list.size() > 0) {
                            fatherList.clear();
                            sonList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                fatherList.add(list.get(i).getTime());
                                sonList.add(list.get(i).getList());
                            }
                            // A new adapter is built on each success; initView then expands all
                            // fatherList.size() groups.
                            adapter = new HistoryExpandableAdapter(fatherList, sonList, mContext);
                            listView.setAdapter(adapter);
                            initView();
                        }
                    } else {
                        AppToast.showLongText(mContext, historyDTO.getRetMessage());
                    }
                }
            }
        }
    }
}
