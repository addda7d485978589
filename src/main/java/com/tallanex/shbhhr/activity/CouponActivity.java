/*
 * Shows the user's coupons for one status tab and one POS type, as fetched from the server, and
 * opens a detail screen for a tapped coupon. The fields type (status 0, 1 or 2) and posType (1 or
 * 2) hold the current selection; the tab and toggle handlers change one of them and call getInfo,
 * which posts the status and posType. NetContent stores the response, and handleResult replaces
 * the list and adapter, keeps the explanation text and builds a dialog for it, which may open
 * automatically depending on the "coupon" preference. showExplain reopens that text on demand.
 */
package com.tallanex.shbhhr.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.CouponAdapter;
import com.tallanex.shbhhr.jsondto.CouponDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponActivity extends BaseActivity {
    ListView listView;
    RelativeLayout rl_empty;
    ImageView id_tab_line_1;
    ImageView id_tab_line_2;
    ImageView id_tab_line_3;
    TextView big_pos;
    TextView epos;

    private CouponActivity context = this;
    private CouponAdapter adapter;
    private List<CouponDTO.TicketinfoListBean> list;
    private Dialog dialog;

    /**
     * Status of the selected tab, set by the three tab handlers; it is forwarded to the detail
     * screen and reused when the POS toggle reloads.
     */
    private String type = "0"; //优惠卷类型 0 1 2
    /**
     * Stays empty until a response carries an explanation, and showExplain does nothing while it
     * is empty.
     */
    private String explain = "";
    /**
     * POS type, "1" for big_pos and "2" for epos; it is sent as postype and passed to the adapter
     * and the detail screen.
     */
    private String posType = "1";

    /**
     * Runs on the activity's thread and handles only the show-dialog, dismiss-dialog and toast
     * message ids.
     */
    private android.os.Handler mHandler = new android.os.Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                // show dialog
                case R.id.ui_show_dialog:
                    if (context != null) {
                        // 设置等待框
                        HProgress.show(context, null);
                    }
                    break;
                // dismiss dialog
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                // display error text
                case R.id.ui_show_text:
                    if (context != null) {
                        AppToast.showLongText(context, msg.arg1);
                    }
                    break;

            }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_coupon);
        ButterKnife.bind(this);
        // The first load uses status "0" and posType "1", which match the field defaults and the
        // first tab.
        getInfo("0");
        init();
    }

    public void finishThis() {
        this.finish();
    }

    public void init() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(context, CouponDetailActivity.class);
                intent.putExtra("startTime", list.get(position).getStartTime());
                intent.putExtra("endTime", list.get(position).getEndTime());
                // This status comes from the selected tab, not from the tapped coupon.
                intent.putExtra("Status", type);
                intent.putExtra("posType", posType);
                intent.putExtra("orderId", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * posType has to change before getInfo, which reads the field; the status tab stays as it was.
     */
    public void changeBigPos(View view) {
        changeBg(view);
        posType = "1";
        getInfo(type);
    }

    public void showExplain() {
        if (explain != null && !"".equals(explain)) {
            // Each call builds a new dialog from the stored text and then resizes it after
            // showing.
            initDialog(explain);
            dialog.show();
            changeDialogSize();
        }
    }

    public void changeEpos(View view) {
        changeBg(view);
        posType = "2";
        getInfo(type);

    }

    private void changeBg(View view) {
        // The pressed button's view id decides the styling: for big_pos it gets the white
        // background with the title color and epos gets blue with white text, and for epos the
        // opposite; any other id changes nothing.
        switch (view.getId()) {
            case R.id.big_pos:
                big_pos.setBackgroundResource(R.drawable.rect_right_circle_white);
                big_pos.setTextColor(getResources().getColor(R.color.app_title));
                epos.setBackgroundResource(R.drawable.rect_left_circle_blue);
                epos.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.epos:
                big_pos.setBackgroundResource(R.drawable.rect_right_circle_blue);
                big_pos.setTextColor(getResources().getColor(R.color.white));
                epos.setBackgroundResource(R.drawable.rect_left_circle_white);
                epos.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }
    }

    //未核销点击事件
    public void ranking_1() {
        // Underlines only the first tab and loads status 0. type is set after the call, which
        // causes no problem because getInfo takes the status as an argument.
        id_tab_line_1.setVisibility(View.VISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        getInfo("0");
        type = "0";
    }

    //已核销点击事件
    public void ranking_2() {
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.VISIBLE);
        id_tab_line_3.setVisibility(View.INVISIBLE);
        getInfo("1");
        type = "1";

    }

    //已过期点击事件
    public void ranking_3() {
        // Same pattern for the third tab, with status "2".
        id_tab_line_1.setVisibility(View.INVISIBLE);
        id_tab_line_2.setVisibility(View.INVISIBLE);
        id_tab_line_3.setVisibility(View.VISIBLE);
        getInfo("2");
        type = "2";
    }


    public void getInfo(String status) {
        Map<String, String> mParams = new HashMap<String, String>();
        // The agent number here comes from BuildConfig.MERC_ID.
        mParams.put("agentNumber", BuildConfig.MERC_ID);
        mParams.put("Status", status);
        // The posType field decides the POS type, so callers must update it before calling.
        mParams.put("postype", posType);


        // The three fields are sent as JSON under the single key requestData.
        String jsonStr = MyGson.toJson(mParams);
        Map<String, String> rParams = new HashMap<String, String>();
        rParams.put("requestData", jsonStr);
        new NetContent(mHandler, rParams).execute("pmsOrderMainAction/ticketInfomation.action");
    }

    public void initDialog(String explain) {
        // Replaces the dialog field; the close view dismisses through that field, so it acts on
        // the dialog that is current when it is tapped.
        dialog = new Dialog(context, R.style.dialog_new);
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_coupon_detail, null);
        TextView notice = view.findViewById(R.id.notice);
        notice.setText(explain);
        dialog.setContentView(view);
        TextView dialog_dismiss = view.findViewById(R.id.dialog_dismiss);
        dialog_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    public void changeDialogSize() {
        // The dialog height is 60% of the display height, truncated to an int; for example, a 1920
        // px display gives 1152 px. The width wraps its content.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = (int) (height * 0.6);
        dialog.getWindow().setAttributes(params);
    }


    public class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> rParams) {
            super(handler);
            this.mParams = rParams;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {

            // The response is stored for handleResult; "0" or "1" only reports whether a response
            // came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result != null) {

                return "0";

            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {

            // Each failure branch hides the list and shows the empty view.
            if (result != null && !"".equals(result)) {
                CouponDTO vo = MyGson.fromJson(context, result, CouponDTO.class);

                if (vo != null) {
                    if (vo.getRetCode() == 0) {

                        list = vo.getTicketinfoList();

                        // The dialog is built whenever the response has an explanation. It opens
                        // on its own if the "coupon" preference is null or empty (the preference
                        // is then set to "1", so later loads skip it) or holds anything other than
                        // "1"; when the preference is "1", it opens only through showExplain.
                        if (vo.getTicketExplain() != null && !"".equals(vo.getTicketExplain())) {
                            explain = vo.getTicketExplain();
                            initDialog(vo.getTicketExplain());
                            if (BuildConfig.getSharedPreferences("coupon") != null && !"".equals(BuildConfig.getSharedPreferences("coupon"))) {
                                if (!"1".equals(BuildConfig.getSharedPreferences("coupon"))) {
                                    dialog.show();
                                    changeDialogSize();

                                }
                            } else {
                                BuildConfig.setSharedPreferences("coupon", "1");
                                dialog.show();
                                changeDialogSize();
                            }

                        }

                        // Both visibilities are set, so an empty result hides the previous list
                        // instead of leaving it behind the empty view.
                        if (list != null && list.size() > 0) {
                            adapter = new CouponAdapter(context, list, posType);
                            listView.setAdapter(adapter);
                            rl_empty.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        } else {
                            rl_empty.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }

                    } else {
                        rl_empty.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                        AppToast.showLongText(context, vo.getRetMessage() + "");
                    }

                } else {
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }


            } else {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
            }
        }
    }
}
