/*
 * Lists the leader's cash records for the agent number stored in shared preferences. onCreate
 * binds views, installs the row click listener and sends a single request. The response carries
 * two lists: deList, shown in mode 0 (day tab), and billList, shown in mode 1 (month tab).
 * getDayDate and getMonthDate, tied to the tab clicks, switch type, restyle the tabs and rebuild
 * the adapter from the cached billListDTO, or show the empty layout, without a new request.
 * Tapping a row opens DevelopmentMoneyDetailActivity with that record's ordernum, but only in mode
 * 1.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.DevelopmentMoneyDetailListAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DevelopmentMoneyDetailListDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevelopmentMoneyDetailListActivity extends BaseActivity{
    @BindView(R.id.common_listView_show)
    ListView common_listView_show;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.top_title)
    TextView top_title;
    @BindView(R.id.money)
    TextView money;
    RelativeLayout time_layout;
    TextView time_begin;
    TextView time_end;

    TextView month_time_begin;
    TextView change;
    TextView monthTextView;
    TextView sure;
    @BindView(R.id.tv_trade_day)
    TextView tv_trade_day;
    @BindView(R.id.tv_trade_mounth)
    TextView tv_trade_month;
    TextView total;
    TextView yesterday;
    TextView today;
    private Context mContext = DevelopmentMoneyDetailListActivity.this;
    private DevelopmentMoneyDetailListAdapter adapter;
    private DevelopmentMoneyDetailListDTO billListDTO;
    private int type = 0;// 0 shows deList, 1 shows billList
    /**
     * Sent as the string "3" in timeCode; it is never reassigned in this class.
     */
    private int topTimeType = 3;
    /**
     * These four strings are never reassigned here, so startTime, endTime, queryMonth and profitNo
     * are always sent empty.
     */
    private String dayDateStr = "";
    private String dayDateStr2 = "";
    private String monthDateStr = "";
    private String billType = "";
    /**
     * Both lists start empty so the size() checks in the tab handlers work before the first
     * response arrives.
     */
    private List<DevelopmentMoneyDetailListDTO.BillListBean> billListBeans = new ArrayList<>();
    private List<DevelopmentMoneyDetailListDTO.DeListBean> deListBeans = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development_money_detail_layout);
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        initListClick();
        request();
    }

    public void finishThis() {
        finish();
    }

    public void initListClick() {

        // position indexes billListBeans directly, so the mode 1 adapter rows must line up with
        // billList in the DTO's order.
        common_listView_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


                // In mode 0 (deList) row taps do nothing.
                if (type == 1) {
                    Intent intent=new Intent(mContext,DevelopmentMoneyDetailActivity.class);
                    intent.putExtra("orderNum",billListBeans.get(position).getOrdernum());
                    startActivity(intent);
                }
            }
        });
    }

    public void getDayDate(View view) {
        type = 0;
        changeBg(view.getId());
        // Only deList's size decides between the list and the empty layout; billList is not looked
        // at in this mode.
        if(deListBeans.size() > 0){
            // The adapter receives the whole DTO plus the mode and picks its list itself, so
            // billListDTO must be non-null whenever a list is non-empty, which holds because both
            // lists come from a parsed DTO.
            adapter = new DevelopmentMoneyDetailListAdapter(mContext, billListDTO, type);
            common_listView_show.setAdapter(adapter);
            common_listView_show.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        }else {
            common_listView_show.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    public void getMonthDate(View view) {
        type = 1;
        changeBg(view.getId());
        // Mirrors getDayDate, but checks billList and builds the adapter in mode 1.
        if(billListBeans.size() > 0){
            adapter = new DevelopmentMoneyDetailListAdapter(mContext, billListDTO, type);
            common_listView_show.setAdapter(adapter);
            common_listView_show.setVisibility(View.VISIBLE);
            rl_empty.setVisibility(View.GONE);
        }else {
            common_listView_show.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The selected tab gets a white drawable with app_title text, and the other tab a blue
     * drawable with white text; the day tab uses right-rounded shapes and the month tab
     * left-rounded ones. Any other id leaves both tabs unchanged.
     */
    private void changeBg(int id) {
        switch (id) {
            case R.id.tv_trade_day:
                tv_trade_day.setBackground(this.getResources().getDrawable(R.drawable.rect_right_circle_white));
                tv_trade_day.setTextColor(this.getResources().getColor(R.color.app_title));
                tv_trade_month.setBackground(this.getResources().getDrawable(R.drawable.rect_left_circle_blue));
                tv_trade_month.setTextColor(Color.parseColor("#ffffff"));
                break;
            case R.id.tv_trade_mounth:
                tv_trade_day.setBackground(this.getResources().getDrawable(R.drawable.rect_right_circle_blue));
                tv_trade_day.setTextColor(Color.parseColor("#ffffff"));
                tv_trade_month.setBackground(this.getResources().getDrawable(R.drawable.rect_left_circle_white));
                tv_trade_month.setTextColor(this.getResources().getColor(R.color.app_title));
                break;
            default:
                break;
        }
    }

    /**
     * Always asks for page 1 with size 10; no later page is ever requested from this class.
     */
    private void request() {
        Map<String, String> params = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        data.put("agentNumber",
                BuildConfig.getSharedPreferences("agent_name"));
        data.put("startTime", dayDateStr);
        data.put("endTime", dayDateStr2);
        data.put("pageNum", "1");
        data.put("pageSize", "10");
        data.put("profitNo", billType);
        data.put("timeCode", topTimeType + "");
        // type is 0 when onCreate calls this, so the first query asks for queryType "0".
        data.put("queryType",type+"");
        data.put("queryMonth",monthDateStr);
        params.put("requestData", MyGson.toJson(data));
        // The path reaches handleNetworkProcess as params[0].
        new NetContent(mHandler, params).execute("cloudAgentLeaderInfoAction/leaderCashList.action");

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
        protected String handleNetworkProcess(String... params) throws Exception {
            // A non-null body yields "0" and stores the body in result; a null body yields "1".
            if ((result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams)) != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result != null && !"".equals(result)) {
                // The field is replaced on each response, so later tab switches render from the
                // latest DTO.
                billListDTO = MyGson.fromJson(mContext, result, DevelopmentMoneyDetailListDTO.class);
                if (billListDTO != null) {
                    if (billListDTO.getRetCode() == 0) {
                        billListBeans = billListDTO.getBillList();
                        // Null lists become empty lists so later size() and get() calls cannot hit
                        // null.
                        if(billListBeans == null){
                            billListBeans = new ArrayList<>();
                        }
                        deListBeans = billListDTO.getDeList();
                        if (deListBeans == null) {
                            deListBeans = new ArrayList<>();
                        }
                        // After every successful response the deList view (adapter type 0) is
                        // shown, unless the month tab (type 1) is selected.
                        if (type == 1) {
                            // type is 1 here only if the month tab was tapped before the response
                            // came back; passing tv_trade_month makes changeBg restyle the month
                            // tab.
                            getMonthDate(tv_trade_month);
                        } else if(deListBeans.size() > 0){
                            rl_empty.setVisibility(View.GONE);
                            // The literal 0 matches type here, since the type 1 case was handled
                            // above.
                            adapter = new DevelopmentMoneyDetailListAdapter(mContext, billListDTO, 0);
                            common_listView_show.setAdapter(adapter);
                            common_listView_show.setVisibility(View.VISIBLE);
                        }else {
                            common_listView_show.setVisibility(View.GONE);
                            rl_empty.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // A non-zero retCode hides the list and shows the server message, but
                        // keeps the earlier billListBeans and deListBeans.
                        common_listView_show.setVisibility(View.GONE);
                        rl_empty.setVisibility(View.VISIBLE);
                        AppToast.showLongText(mContext, billListDTO.getRetMessage());
                    }
                } else {
                    // Parsing gave null: show the empty layout without a toast.
                    common_listView_show.setVisibility(View.GONE);
                    rl_empty.setVisibility(View.VISIBLE);
                }
            } else {
                // Null or empty body: show the empty layout without a toast.
                common_listView_show.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Same message handling as in the detail activity; it runs on the main thread, where it was
     * created.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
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
}
