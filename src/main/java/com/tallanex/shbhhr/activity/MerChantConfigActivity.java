/*
 * Binds a POS terminal to a merchant. The form collects a phone, a legal-person name and a
 * terminal SN, which can be typed or scanned with a camera activity. submit() checks the form and
 * calls requestSnType(), and the reply is handled in NetContent.handleResult case 2. That reply
 * decides how the user chooses before request() posts the binding: a rate and a service level in a
 * bottom dialog (type 0), a rate in a wheel picker (type 1), or nothing at all. Case 1 then shows
 * a success or failure alert. The shared rate and service fields, the bean lists and the
 * checked-flag lists carry the choice between these steps.
 */
package com.tallanex.shbhhr.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.MerchantConfigAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MerChantConfigRateDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;
import com.zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MerChantConfigActivity extends BaseActivity {
    //权限管理参数
    private static String[] cameraPermission = new String[]{Manifest.permission.CAMERA};
    /**
     * Set before the first request and never reset, so this activity instance prompts at most
     * once; a new instance starts at false and may ask again.
     */
    private boolean cameraPermissionAsked = false;
    private Context mContext = this;
    @BindView(R.id.topbar)
    TopBarView mTopBar;
    /**
     * Replaced by a new builder for every binding reply, so it only ever holds the most recent
     * alert.
     */
    private AlertDialog.Builder builder;//对话框
    @BindView(R.id.tv_merchat_phone)
    EditText tv_merchant_phone;//手机号
    @BindView(R.id.tv_merchat_name)
    EditText tv_merchant_name;//商户法人姓名
    @BindView(R.id.tv_merchat_sn)
    EditText tv_merchant_sn;//终端SN


    /**
     * Built anew by initRate each time a rates-only reply arrives; the confirm dialog's cancel
     * button reopens it when type is 1.
     */
    private OptionsPickerView pickerView;

    /**
     * Confirmation dialog built once in initDialog; both the config dialog's sure button and the
     * picker callback write its message into content and show it.
     */
    private Dialog dialog;
    /**
     * Rebuilt by initConfigDialog on every reply that carries both rates and service levels; null
     * until the first such reply.
     */
    private Dialog configDialog;
    private TextView content;
    /**
     * Sent as the "rate" parameter and read as a fraction; it is reset to empty before each lookup
     * reply is processed and after a successful binding.
     */
    private String rateString = "";//终端费率
    private String serviceString = "";//商户设备服务等级
    private String serviceMark = "";//商户等级描述

    /**
     * Rate entries from the lookup reply; on the picker path it is replaced by only the entries
     * with a non-empty value, so its indices line up with rateList.
     */
    private List<MerChantConfigRateDTO.ServiceListBean> posListBeans;
    private List<String> rateList;
    private List<MerChantConfigRateDTO.ServiceListBean> serviceListBeans;
    /**
     * One flag per posListBeans entry, in the same order; the click handler keeps exactly one
     * true, and isServiceChecked does the same for serviceListBeans.
     */
    private List<Boolean> isRateChecked;
    private List<Boolean> isServiceChecked;
    private RecyclerView service_money_grid_view;
    private TextView service_title;
    private MerchantConfigAdapter rateAdapter;
    private MerchantConfigAdapter serviceMoneyAdapter;

    /**
     * Set in case 2 before either chooser opens, and read by the confirm dialog to decide where
     * cancel returns and whether submit must also close configDialog.
     */
    private int type = 0;//0是dalog 1是pickerview
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initDialog runs here so that dialog and content exist before any later network reply or
        // chooser callback uses them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_merchant_config);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        CloseActivity.add(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setFinishAll(true);
        mTopBar.setTitle("终端绑定");
        mTopBar.setRightText("绑定记录");
        // The right-hand top bar text opens ConfigRecordActivity.
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MerChantConfigActivity.this, ConfigRecordActivity.class));
            }
        });
        initDialog();
    }

    @Override
    protected void onResume() {
        // Checked on every resume, because the camera permission can be withdrawn while the
        // activity is in the background and scanning needs it. It is asked for once per screen,
        // since closing the prompt resumes the activity too.
        super.onResume();
        //动态请求权限
        checkCameraPermission();
    }


    /**
     * Needs non-empty posListBeans and serviceListBeans and flag lists of matching length, all of
     * which case 2 prepares just before calling this. The title always shows the first service
     * entry's description, whichever level is chosen later.
     */
    private void initConfigDialog(){
        configDialog = new Dialog(mContext,R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_merchant_dialog,null);
        service_title = view.findViewById(R.id.service_title);
        service_title.setText(serviceListBeans.get(0).getDescription());
        RecyclerView rate_radio_group = view.findViewById(R.id.rate_radio_group);
        //对话框条目类型：0代表终端费率，1代表商户设备服务等级
        rateAdapter = new MerchantConfigAdapter(posListBeans, isRateChecked,mContext, 0);
        rate_radio_group.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rate_radio_group.setAdapter(rateAdapter);
        rateAdapter.setOnItemClickListener(new MerchantConfigAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Single choice: every flag is cleared, then the tapped one is set. rateString
                // updates at once, so the confirm text and request() use the latest tap.
                for (int i = 0; i < posListBeans.size(); i++) {
                    isRateChecked.set(i, false);
                }
                isRateChecked.set(position,true);
                rateString = posListBeans.get(position).getValue();
                rateAdapter.notifyDataSetChanged();
            }
        });

        service_money_grid_view = view.findViewById(R.id.service_money_radio_group);
        serviceMoneyAdapter = new MerchantConfigAdapter(serviceListBeans, isServiceChecked,mContext, 1);
        service_money_grid_view.setLayoutManager(new GridLayoutManager(mContext,3));
        service_money_grid_view.setAdapter(serviceMoneyAdapter);
        serviceMoneyAdapter.setOnItemClickListener(new MerchantConfigAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                for (int i = 0; i < serviceListBeans.size(); i++) {
                    isServiceChecked.set(i, false);
                }
                isServiceChecked.set(position,true);
                // The level mark is kept apart from the value because it is shown in the confirm
                // text, while serviceString is what is sent.
                serviceString = serviceListBeans.get(position).getValue();
                serviceMark = serviceListBeans.get(position).getLevelmark();
                serviceMoneyAdapter.notifyDataSetChanged();
            }
        });
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                configDialog.dismiss();
            }
        });
        TextView sure = view.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On this path rateString is preset from the first rate entry, so it is empty here
                // only if that entry's value was empty.
                if (rateString == null || "".equals(rateString)) {
                    AppToast.showShortText(mContext, "终端费率无效");
                    return;
                }
                double v1 = Double.parseDouble(rateString);
                // Converts the fraction to a percent for display, so "0.25" reads as 25.0%. The
                // service level's mark is added to the same sentence.
                content.setText("确定设置该终端费率为" + v1 * 100 + "%" + "且" + serviceMark + "吗？");
                // The confirm dialog opens over configDialog, which stays on screen; the window
                // size is applied after show() and is 70% of the display width, so a 1080 px wide
                // screen gives 756 px.
                dialog.show();
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                //获取屏幕宽度
                Display display = getWindowManager().getDefaultDisplay();
                int w = (int) (display.getWidth() * 0.7);
                params.width = w;
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.dimAmount = 0.5f;
                dialog.getWindow().setAttributes(params);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            }
        });

        configDialog.setContentView(view);
        // Window attributes are set after show(): full width, wrapped height, dimmed behind and
        // anchored to the bottom of the screen.
        configDialog.show();

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        configDialog.getWindow().setAttributes(params);
        configDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        configDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        configDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    //选择费率
    public void initRate() {
        // Used only on the rates-only path, after posListBeans has been filtered and rateList
        // built in step, so options1 indexes both lists.
        pickerView = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Ignores a confirm when no rate entries remain.
                if (posListBeans.size()>0){
                    // Only the rate is chosen here; serviceString keeps the empty value set in
                    // case 2, so request() sends an empty service.
                    rateString = posListBeans.get(options1).getValue();
                    content.setText("确定设置该终端费率为" + rateList.get(options1) + "吗");
                    dialog.show();
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                    //获取屏幕宽度
                    Display display = getWindowManager().getDefaultDisplay();
                    // 80% of the display width here, compared with 70% on the combined-dialog
                    // path.
                    int w = (int) (display.getWidth() * 0.8);
                    params.width = w;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    params.dimAmount = 0.5f;
                    dialog.getWindow().setAttributes(params);
                    dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                }
            }
        })
                .setTitleText("设置终端费率")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项的颜色
                .setContentTextSize(20)
                .setSubmitColor(getResources().getColor(R.color.app_title))
                .setCancelColor(getResources().getColor(R.color.app_title))
                .build();
        // If every rate value was empty, rateList stays empty and the picker opens with no
        // options; the size check in the callback then ignores a confirm.
        if (rateList != null && rateList.size()>0){
            pickerView.setPicker(rateList);
        }
        pickerView.show();
    }

    private void initDialog() {
        // Built once and reused for both choosers; its text is replaced every time before it is
        // shown.
        dialog = new Dialog(mContext, R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_terminal_allocation_dialog, null);
        content = view.findViewById(R.id.content);
        RelativeLayout cancel_layout = view.findViewById(R.id.cancel_layout);
        cancel_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Brings back the chooser that matches type, so the user can pick again instead of
                // losing the choice.
                if (type == 0){
                    if (configDialog != null){
                        configDialog.show();
                    }
                } else {
                    if (pickerView != null){
                        pickerView.show();
                    }
                }
            }
        });
        RelativeLayout submit_layout = view.findViewById(R.id.submit_layout);
        submit_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // request() reads the form fields and the rate and service at this moment, so
                // values edited while the dialogs are open are the ones sent.
                request();
                // Only the combined dialog needs closing here; the picker path has nothing more
                // open.
                if (type == 0){
                    if (configDialog != null && configDialog.isShowing()){
                        configDialog.dismiss();
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
    }

    //扫描SN号
    public void scanSN() {
        // 11002 is the request code that onActivityResult checks before it reads the scan result.
        startActivityForResult(new Intent(MerChantConfigActivity.this, CaptureActivity.class), 11002);
    }

    //提交请求
    public void submit() {
        // Checks run in order: phone format, then name, then SN. The first failure shows a toast
        // and stops. Passing all three sends only the lookup; the binding itself waits for that
        // reply.
        String phone = tv_merchant_phone.getText().toString().trim();
        String name = tv_merchant_name.getText().toString().trim();
        String sn = tv_merchant_sn.getText().toString().trim();
        if (!FormatTools.checkPhone(phone)) {
            AppToast.showShortText(this, getString(R.string.correct_phone));
        } else if ("".equals(name)) {
            AppToast.showShortText(this, "商户法人姓名不能为空！");
        } else if ("".equals(sn)) {
            AppToast.showShortText(this, "机具号不能为空！");
        } else {
            //获取当前终端配置的信息
            requestSnType();
        }


    }

    /*将输入内容提交给服务器*/
    private void request() {
        // All values are strings. requestData is the JSON of the entries put so far, built before
        // it is put itself, so it does not contain itself. An unchosen rate or service is sent as
        // "".
        Map<String, String> params = new HashMap<>();
        params.put("mobile", tv_merchant_phone.getText().toString().trim());
        params.put("possn", tv_merchant_sn.getText().toString().trim());
        params.put("mercName", tv_merchant_name.getText().toString().trim());
        // Agent values come from shared preferences here, whereas requestSnType sends the
        // BuildConfig constants.
        params.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
        params.put("agentPhone", BuildConfig.getSharedPreferences("login_agentnum"));
        params.put("rate",rateString);
        params.put("service",serviceString);
        params.put("requestData", MyGson.toJson(params));
        // 1 routes the reply to case 1 of handleResult.
        new NetContent(mHandler, 1, params).execute("pmsterminalbinding/terminalbinding.action");
    }

    /*选择费率*/
    private void requestSnType() {
        // The lookup sends only the SN and agent details; its reply, handled as case 2, decides
        // which chooser opens.
        Map<String, String> params = new HashMap<>();
        String possn = tv_merchant_sn.getText().toString().trim();
        params.put("possn", possn);
        params.put("agentNumber", BuildConfig.AGENT_NUNBER);
        params.put("agentPhone", BuildConfig.CREATE_NAME);
        params.put("versionDate", "20210319");
        params.put("requestData", MyGson.toJson(params));
        // 2 routes the reply to case 2 of handleResult.
        new NetContent(mHandler, 2, params).execute("pmsterminalbinding/terminalbindingRate.action");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is read only for this request code with RESULT_OK. A leading "sn" is removed,
        // so "sn12345" fills the field as "12345"; other text is used as is.
        if (requestCode == 11002 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String scanResult = bundle.getString("qr_scan_result");
            if (scanResult != null && scanResult.startsWith("sn")) {
                scanResult = scanResult.substring(2);
            }
            tv_merchant_sn.setText(scanResult);
        }
    }



    /**
     * mType picks the branch in handleResult. result is stored by handleNetworkProcess and read
     * later in handleResult.
     */
    private class NetContent extends NetAsyncTask {
        private int mType;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int i, Map<String, String> params) {
            super(handler);
            mType = i;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... args) throws Exception {
            // POSTs the params to the base URL with action path args[0], then returns "0" if a
            // response string came back and "1" if it was null.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, args[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            switch (mType) {
                case 1:
                    // An empty or null body, or a DTO that fails to parse, leaves the screen
                    // unchanged with no alert.
                    if (result != null && !"".equals(result)) {
                        BaseDTO baseDTO = MyGson.fromJson(mContext, result, BaseDTO.class);
                        if (baseDTO != null) {
                            // On success the form and the chosen rate and fee are cleared, so the next
                            // terminal starts empty.
                            if (baseDTO.getRetCode() == 0) {
                                rateString = "";//终端费率
                                serviceString = "";//商户设备服务等级
                                tv_merchant_phone.setText("");
                                tv_merchant_name.setText("");
                                tv_merchant_sn.setText("");
                                    builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle("配置成功，请返回");
                                    builder.setIcon(R.drawable.complete);
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

                            } else {
                                    builder = new AlertDialog.Builder(mContext);
                                    builder.setTitle(baseDTO.getRetMessage());
                                    builder.setIcon(R.drawable.fail_icon);
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    });
                                    builder.show();

                            }
                        }
                    }
                    break;
                // Rate lookup result. If both lists are present, the combined dialog opens with
                // the first rate and first service level preselected. If only rates came back, the
                // picker opens instead. With no rates, or a non-zero retCode, binding goes
                // straight to request() without asking the user. The last terminal's rate and fee
                // are cleared first, so a cancelled choice is not sent with this terminal.
                case 2:
                    rateString = "";//终端费率
                    serviceString = "";//商户设备服务等级
                    if (result != null && !"".equals(result)) {
                        MerChantConfigRateDTO merChantConfigRateDTO = MyGson.fromJson(mContext, result, MerChantConfigRateDTO.class);
                        if (merChantConfigRateDTO != null){
                            if (merChantConfigRateDTO.getRetCode() == 0){
                                //设置终端费率的集合
                                posListBeans = merChantConfigRateDTO.getPosList();
                                serviceListBeans = merChantConfigRateDTO.getServiceList();
                                if (posListBeans != null && posListBeans.size() > 0){
                                    if (serviceListBeans != null && serviceListBeans.size() > 0){
                                        // Index 0 is preselected in both lists and in rateString
                                        // and serviceString, so confirming without a tap sends the
                                        // first rate and the first level; three rates give flags
                                        // [true, false, false].
                                        isRateChecked = new ArrayList<>();
                                        type = 0;
                                        rateString = posListBeans.get(0).getValue();
                                        for (int i = 0; i < posListBeans.size(); i++) {
                                            isRateChecked.add(false);
                                        }
                                        serviceString = serviceListBeans.get(0).getValue();
                                        serviceMark = serviceListBeans.get(0).getLevelmark();
                                        isServiceChecked = new ArrayList<>();
                                        for (int i = 0; i < serviceListBeans.size(); i++) {
                                            isServiceChecked.add(false);
                                        }
                                        isRateChecked.set(0,true);
                                        isServiceChecked.set(0,true);
                                        initConfigDialog();
                                    } else {
                                        // rateList and validBeans grow together, so the picker's
                                        // index maps straight back to posListBeans after the swap
                                        // below.
                                        rateList = new ArrayList<>();
                                        List<MerChantConfigRateDTO.ServiceListBean> validBeans = new ArrayList<>();
                                        type = 1;
                                        for (int y = 0; y < posListBeans.size(); y++) {
                                            if (posListBeans.get(y).getValue() != null && !"".equals(posListBeans.get(y).getValue())){
                                                float rate = Float.parseFloat(posListBeans.get(y).getValue());
                                                // Same fraction-to-percent step in float, so "0.25"
                                                // becomes "25.0%". Entries with a null or empty
                                                // value are left out of rateList and posListBeans.
                                                String s = rate * 100 + "%";
                                                rateList.add(s);
                                                validBeans.add(posListBeans.get(y));
                                            }
                                        }
                                        posListBeans = validBeans;
                                        initRate();
                                    }
                                } else {
                                    request();
                                }
                            } else {
                                request();
                            }
                        }
                    }
                    break;
            }
        }

        @Override
        protected void handlePreExecute() {
        }
    }

    //权限监测
    private void checkCameraPermission() {
        //动态申请相机权限
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !cameraPermissionAsked) {
            // The flag is set before the request, because the permission prompt pauses the
            // activity and onResume runs again once it closes.
            cameraPermissionAsked = true;
            ActivityCompat.requestPermissions(this, cameraPermission, 1);
        }
    }

    /**
     * Given to every NetContent, which posts view ids as message codes: show a long toast whose
     * text resource id is in arg1, show the progress view, or hide it.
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
