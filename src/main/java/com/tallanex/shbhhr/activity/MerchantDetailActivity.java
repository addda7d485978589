/*
 * Shows one merchant's details in two tabs: a plain list of merchant information, and trade
 * details in an expandable list with a total. onCreate reads id, sn and name from the launching
 * intent, builds the confirmation dialog and loads the information tab. Tapping either tab header
 * restyles the pair through change and then posts the matching request. Each request runs as a
 * NetAsyncTask subclass given mHandler for the progress indicator, and its handleResult switches
 * between the empty placeholder, the plain list and the trade layout.
 */
package com.tallanex.shbhhr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MerchantInfoDetailAdapter;
import com.tallanex.shbhhr.adapter.MerchantTradeDetailAdapter;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.MerchantInfoDetailDTO;
import com.tallanex.shbhhr.jsondto.MerchantTradeDetailDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerchantDetailActivity extends BaseActivity {

    /**
     * Typed as Activity so the inner tasks and the handler can use it as a Context; it is set when
     * the instance is created, so it is never null afterwards.
     */
    private Activity mContext=this;
    /**
     * id and sn come from the intent extras and go into every request body; name is used only in
     * the dialog text.
     */
    private String id;
    private String name;
    private String sn;
    /**
     * These view fields are assigned during ButterKnife.bind in onCreate, so they are null before
     * that call and after unbind.
     */
    TextView tv_merchant_config;
    TextView tv_merchant_noActive;
    ListView listView;
    ExpandableListView expandableListView;
    RelativeLayout rl_empty;
    RelativeLayout trade_layout;
    TextView total_title;
    TextView total_amount;
    //定义一个dialog对象
    private Dialog dialog;
    //商户信息
    private MerchantInfoDetailAdapter adapter;
    /**
     * Replaced by each successful merchant information response and handed to a new adapter.
     */
    private List<MerchantInfoDetailDTO.MercInfoListBean> listBeans;
    //交易明细
    private MerchantTradeDetailAdapter tradeDetailAdapter;
    /**
     * Replaced by each successful trade response, including one with an empty list, which then
     * shows the placeholder.
     */
    private List<MerchantTradeDetailDTO.TransDetailBean> transDetailBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_detail);
        // Must follow setContentView and come before the first request, whose result handler
        // writes to the bound views.
        ButterKnife.bind(this);
        InitApplication.getInstance().addActivity(this);
        id = getIntent().getStringExtra("id");
        sn=getIntent().getStringExtra("sn");
        name=getIntent().getStringExtra("name");
        // The dialog is built once with the name known at launch; changePartner only shows it.
        initDialog(name);
        // The first screen loads the information tab; the tab styles are changed only by change.
        requestMerchantInfo();
    }

    public void finishThis() {
        finish();
    }

    /**
     * Bound to the information tab header; it restyles and then reloads, so every tap sends a
     * fresh request even if the tab is already selected.
     */
    public void changeCustomerInfo(View view){
        change(view);
        requestMerchantInfo();
    }

    /**
     * Bound to the trade tab header; restyles and then sends a fresh trade request on every tap.
     */
    public void changeTradeInfo(View view){
        change(view);
        requestTradeInfo();
    }

    /**
     * Bound to the change_partner view; relies on initDialog having run in onCreate, otherwise
     * dialog is null.
     */
    public void changePartner() {
        dialog.show();
    }

    private void initDialog(String merchantName){
        //生成dialog对象
        dialog = new Dialog(mContext,R.style.dialog);
        //加载dialog布局
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_change_partner_dialog, null);
        TextView textView=contentView.findViewById(R.id.content);
        // The merchant name is inserted twice; a null name appears as the text null through string
        // concatenation.
        textView.setText("提示是否确认将"+merchantName+"转为盟友(转为盟友后,该商户将属于"+merchantName+"盟友账户)?");
        contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog.
                dialog.dismiss();
            }
        });
        contentView.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(contentView);
    }

    /**
     * Restyles the two headers as a segmented control: the tapped one gets the white shape with
     * app_title text, the other the blue shape with white text. A view with any other id leaves
     * both unchanged.
     */
    public void change(View v){
        switch (v.getId()){
            case R.id.tv_merchat_config:
                tv_merchant_config.setBackgroundResource(R.drawable.rect_right_circle_white);
                tv_merchant_config.setTextColor(getResources().getColor(R.color.app_title));
                tv_merchant_noActive.setBackgroundResource(R.drawable.rect_left_circle_blue);
                tv_merchant_noActive.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tv_merchat_noactive:
                tv_merchant_config.setBackgroundResource(R.drawable.rect_right_circle_blue);
                tv_merchant_config.setTextColor(getResources().getColor(R.color.white));
                tv_merchant_noActive.setBackgroundResource(R.drawable.rect_left_circle_white);
                tv_merchant_noActive.setTextColor(getResources().getColor(R.color.app_title));
                break;
        }

    }

    /**
     * The body is one form value, requestData, holding a JSON object with mercId and sn; for
     * example mercId M1 and sn S1 become a single JSON string with those two keys. NetContent2
     * handles the reply.
     */
    private void requestMerchantInfo() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> jo = new HashMap<String, String>();
        jo.put("mercId", id);
        jo.put("sn", sn);
        params.put("requestData", MyGson.toJson(jo));
        NetContent2 homeTask = new NetContent2(mHandler, params);
        homeTask.execute(new String[] { "PmsMyMercTeamAndEarningsV3Action/merchantInfoDetailVBCLM.action" });
    }

    /**
     * Same body as requestMerchantInfo but a different action path, handled by NetContent. The two
     * tasks are independent, so after quick tab switches the one that finishes last decides which
     * views are visible.
     */
    private void requestTradeInfo() {
        Map<String, String> params = new HashMap<String, String>();
        Map<String, String> jo = new HashMap<String, String>();
        jo.put("mercId", id);
        jo.put("sn", sn);
        params.put("requestData", MyGson.toJson(jo));
        NetContent homeTask = new NetContent(mHandler, params);
        homeTask.execute(new String[] { "PmsMyMercTeamAndEarningsV3Action/transInfoDetailVBCLM.action" });
    }

    /**
     * Handles the trade detail response and fills the expandable list.
     */
    private class NetContent extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... httpUrl) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    httpUrl[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            // A null or empty body shows the placeholder and hides both content areas.
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                trade_layout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                return;
            }
            // A body that MyGson cannot turn into a dto is treated like an empty one.
            MerchantTradeDetailDTO dto = MyGson.fromJson(mContext,result,MerchantTradeDetailDTO.class);
            if (dto == null) {
                rl_empty.setVisibility(View.VISIBLE);
                trade_layout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                return;
            }
            // Only retCode 0 counts as success; any other code shows the placeholder and toasts
            // the server's retMessage.
            if (dto.getRetCode() == 0) {
                transDetailBeans=dto.getTransDetail();
                // Title and total are set before the list check, so they change even when the list
                // turns out empty and the trade layout stays hidden.
                total_title.setText(dto.getToltalAmountName());
                // A null or empty total shows 0.00; any other value is passed through
                // FormatTools.addComma.
                if (dto.getToltalAmount()!=null&&!"".equals(dto.getToltalAmount())){
                    total_amount.setText(FormatTools.addComma(dto.getToltalAmount()));
                }else {
                    total_amount.setText("0.00");
                }
                if (transDetailBeans==null||transDetailBeans.size()<=0){
                    rl_empty.setVisibility(View.VISIBLE);
                    trade_layout.setVisibility(View.GONE);
                    listView.setVisibility(View.GONE);
                    return;
                }
                tradeDetailAdapter=new MerchantTradeDetailAdapter(mContext,transDetailBeans);
                expandableListView.setAdapter(tradeDetailAdapter);
                rl_empty.setVisibility(View.GONE);
                trade_layout.setVisibility(View.VISIBLE);
                // Only the first group is expanded, and only when its day list has entries.
                if (transDetailBeans.get(0).getDay() != null && transDetailBeans.get(0).getDay().size()>0)
                    expandableListView.expandGroup(0);
                listView.setVisibility(View.GONE);
            }else{
                rl_empty.setVisibility(View.VISIBLE);
                trade_layout.setVisibility(View.GONE);
                AppToast.showLongText(mContext,dto.getRetMessage());
                listView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Handles the merchant information response with the same network step as NetContent but shows
     * the plain list.
     */
    private class NetContent2 extends NetAsyncTask {

        private String result;
        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            // Both tasks pass dialog id 1 to the base task.
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... httpUrl) throws Exception {
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL,
                    httpUrl[0], mParams);
            if (result != null) {
                return "0";
            } else {
                return "1";
            }
        }

        @Override
        protected void handleResult() {
            if (result == null || "".equals(result)) {
                rl_empty.setVisibility(View.VISIBLE);
                trade_layout.setVisibility(View.GONE);
                listView.setVisibility(View.GONE);
                return;
            }
            // A null dto is handled like an empty body.
            MerchantInfoDetailDTO dto = MyGson.fromJson(mContext,result,MerchantInfoDetailDTO.class);
            if (dto == null) {
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                trade_layout.setVisibility(View.GONE);
                return;
            }
            // On success with entries the plain list is shown and the trade layout hidden; an
            // empty list, or a nonzero retCode with its message toasted, shows the placeholder
            // instead.
            if (dto.getRetCode() == 0) {
                listBeans=dto.getMercInfoList();
                if (listBeans==null||listBeans.size()<=0){
                    rl_empty.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                    trade_layout.setVisibility(View.GONE);
                    return;
                }
                adapter=new MerchantInfoDetailAdapter(mContext,listBeans);
                listView.setAdapter(adapter);
                rl_empty.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                trade_layout.setVisibility(View.GONE);
            }else{
                rl_empty.setVisibility(View.VISIBLE);
                listView.setVisibility(View.GONE);
                trade_layout.setVisibility(View.GONE);
                AppToast.showLongText(mContext,dto.getRetMessage());
            }
        }
    }

    /**
     * Created as a field initializer, before onCreate runs, so it exists when the first task is
     * built. ui_show_dialog shows the HProgress indicator, ui_dismiss_dialog hides it, and any
     * other code is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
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
