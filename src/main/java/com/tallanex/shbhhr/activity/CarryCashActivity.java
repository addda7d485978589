/*
 * Runs the screen for withdrawing earnings. Each resume posts an identity check whose reply sets
 * isAuth and rebuilds dialog1. Until one draw-info reply parses, each resume also loads the
 * balances, tips, card tail and clrMerc. The user picks a balance type with the radio group and
 * types an amount, which the watcher limits to two decimals. The confirm button either shows the
 * identity dialog or asks for confirmation and then submits. The two NetAsyncTask subclasses write
 * their replies into fields that the click handlers read later, so submission depends on an
 * earlier info load.
 */
package com.tallanex.shbhhr.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Html;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.RewardCashNoticeAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.IsUpLoadPicDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.jsondto.ProfitDrawInfoDTO;
import com.tallanex.shbhhr.jsondto.ProfitDrawResponseDTO;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.HttpEncode;
import com.tallanex.shbhhr.widget.CustomListView;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * 收益提现界面
 */

public class CarryCashActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext = this;

    /**
     * Card value from the last successful draw-info reply, sent as cardNo on submission. It stays
     * null until that reply arrives.
     */
    private String clrMerc;

    /**
     * Activation balance from the draw-info reply, kept as the server's string. It is null before
     * loading, and the hint and fill-all button then fall back to 0.00.
     */
    private String activeMoney;

    /**
     * Profit balance from the draw-info reply, used when rewardCrashType is "2". It is null until
     * loaded.
     */
    private String profitMoney;

    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.cashout)
    EditText cashOut;

    @BindView(R.id.tv_bank_name)
    TextView bankCard;

    @BindView(R.id.crash_all)
    TextView crash_all;

    @BindView(R.id.notice_list)
    CustomListView notice_list;

    @BindView(R.id.wait_text)
    TextView wait_text;

    @BindView(R.id.radio_group_type)
    RadioGroup radio_group_type;

    @BindView(R.id.notice)
    TextView notice;

    @BindView(R.id.available_money)
    TextView available_money;

    /**
     * Parsed from the reply's amount only when that amount is non-empty, so a non-numeric amount
     * would throw NumberFormatException inside handleResult.
     */
    private double money;

    /**
     * Request type passed to NetContent and switched on in handleResult to pick the reply DTO.
     */
    private static final int DRAWINFO_CODE = 1;

    private static final int DRAW_CODE = 2;

    private List<String> tips;

    private List<String> list;

    private RewardCashNoticeAdapter adapter;

    /**
     * Extra withdrawal parameters. Each entry whose key differs from the stored login_agentnum is
     * copied into the submission.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Keeps onResume reloading draw info. It is cleared only when a reply parses to a non-null
     * DTO, whatever its retCode.
     */
    private boolean isFirst = true;

    /**
     * "1" selects the activation balance and "2" the profit balance. It is sent as the
     * submission's type field.
     */
    private String rewardCrashType = "1";

    /**
     * Maximum number of digits allowed after the decimal point in the amount field.
     */
    private int digits = 2;

    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_cash);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("收益提现");
        mTopBar.setRightText("明细");
        // Numeric keyboard with a decimal point. The TextWatcher below enforces the format.
        cashOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CarryCashActivity.this, BillListActivity.class);
                startActivity(intent);
            }
        });
        crash_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Fills the field with the whole balance of the selected type, or "0.00" when that
                // balance has not loaded.
                if (rewardCrashType.equals("1")) {
                    if (activeMoney != null) {
                        cashOut.setText(""+activeMoney);
                    } else {
                        cashOut.setText("0.00");
                    }
                } else {
                    if (profitMoney != null) {
                        cashOut.setText(""+profitMoney);
                    } else {
                        cashOut.setText("0.00");
                    }
                }
            }
        });

        cashOut.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Truncates extra decimals. For "12.345" the dot is at index 2 and 6-1-2=3 exceeds
                // 2, so the text becomes subSequence(0,5), "12.34". setText fires this watcher
                // again with text that now passes.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + digits + 1);
                        cashOut.setText(s);
                        cashOut.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after it, at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    cashOut.setText(s);
                    cashOut.setSelection(2);
                }

                // Stops leading zeros. "05" has a second character other than ".", so the field is
                // reset to "0" and the typed digit is dropped. "0.5" passes.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        cashOut.setText(s.subSequence(0, 1));
                        cashOut.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Switching type clears the amount and updates the hint from that type's balance. The
        // invoice notice is shown only for the profit type.
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                switch (id) {
                    case R.id.active_reward:

                        rewardCrashType = "1";

                        notice.setVisibility(View.GONE);

                        cashOut.setText("");

                        setMoney(activeMoney);

                        break;
                    case R.id.profit:

                        rewardCrashType = "2";

                        notice.setVisibility(View.VISIBLE);

                        cashOut.setText("");

                        setMoney(profitMoney);

                        break;
                }
            }
        });
    }

    /**
     * Sets a small grey hint with the maximum amount. A null or empty value shows 0.00.
     */
    public void setMoney(String mon) {
        if (mon != null && !"".equals(mon)) {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>" + "最多取出" + mon + "元" + "</small></font>"));
        } else {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>" + "最多取出0.00元" + "</small></font>"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, so isAuth and dialog1 reflect the latest identity state when the
        // user returns from another screen.
        requestInfo();

        if (isFirst) {
            requestDrawInfo(1);
        }

    }

    /**
     * Posts the JSON-encoded phone and system fields as requestData to isSuccessIdent. NetContent2
     * handles the reply.
     */
    private void requestInfo() {
        Map<String, String> info = new HashMap<String, String>();
        info.put("mobilePhone", BuildConfig.CREATE_NAME);
        info.put("systemIden", "bclm");

        String data = MyGson.toJson(info);
        Map<String, String> content = new HashMap<String, String>();
        content.put("requestData", data);

        new NetContent2(mHandler, content).execute("isSuccessIdent");
    }

    /**
     * 获取提现信息或提交提现
     */

    private void requestDrawInfo(int type) {
        // Type 1 loads draw info for the stored agent number. The reply is handled in NetContent's
        // DRAWINFO_CODE branch.
        if (type == 1) {
            Map<String, String> info = new HashMap<String, String>();
            info.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
            info.put("isNew", "1");
            info.put("versionIdent", "1");

            String data = MyGson.toJson(info);
            Map<String, String> content = new HashMap<String, String>();
            content.put("requestData", data);
            new NetContent(mHandler, type, content).execute("pmsAgentInfoAction/drawingsShow.action");
        } else if (type == 2) {
            Map<String, String> p = new HashMap<String, String>();
            HttpEncode encode = new HttpEncode();
            // Decodes the stored login password. If any listed exception is thrown, only its stack
            // trace is printed, the password key is left out and the submission still goes ahead.
            try {
                p.put("password", encode.parseDecode(BuildConfig.getSharedPreferences("login_pwd")));
            } catch (InvalidKeyException e) {
                e.printStackTrace();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (NoSuchPaddingException e) {
                e.printStackTrace();
            } catch (IllegalBlockSizeException e) {
                e.printStackTrace();
            } catch (BadPaddingException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            // The amount is sent as typed. Only emptiness is checked before this, in confirm_draw.
            p.put("amount", cashOut.getText().toString());
            p.put("cardNo", clrMerc);
            p.put("bclm", "0");
            p.put("type", rewardCrashType);
            p.put("versionldent", "1");

            if (map != null && !map.isEmpty()) {
                for (String key : map.keySet()) {
                    if (!BuildConfig.getSharedPreferences("login_agentnum").equals(key)) {
                        // Keeps the value up to and including the first '&': "abc&def" becomes
                        // "abc&". A value with no '&' gives indexOf -1 and so an empty string.
                        p.put(key, map.get(key).substring(0, map.get(key).indexOf("&") + 1));
                    }
                }
            }

            // Wraps the parameters under cashprofit. toJson has to run before p.clear(), because
            // cashProfit holds the same map. p is then reused to carry only requestData.
            Map<String, Object> cashProfit = new HashMap<String, Object>();
            cashProfit.put("cashprofit", p);

            String jsonStr = MyGson.toJson(cashProfit);
            p.clear();
            p.put("requestData", jsonStr);
            new NetContent(mHandler, type, p).execute("CashProfitAction/ForProfitToCash.action");
        }
    }

    /**
     * Bound to btn_cash through the view binding. isAuth "0" shows the identity dialog and stops.
     * dialog1 exists here, because NetContent2 builds it before assigning isAuth.
     */
    @OnClick(R.id.btn_cash)
    public void confirm_draw() {

        if (isAuth != null && isAuth.equals("0")) {
            dialog1.show();
            WindowManager.LayoutParams p = new WindowManager.LayoutParams();
            // Dialog width is 80% of the display width, with a half-dimmed background.
            p.width = (int) (getWindowManager().getDefaultDisplay().getWidth() * 0.8);
            p.height = WindowManager.LayoutParams.WRAP_CONTENT;
            p.dimAmount = 0.5f;
            dialog1.getWindow().setAttributes(p);
            dialog1.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            dialog1.getWindow().setBackgroundDrawableResource(R.color.transparent);
            return;
        }

        // A non-empty amount opens a confirmation showing the amount. The "确定" button dismisses
        // and submits with type 2.
        if (cashOut.getText() != null && !"".equals(cashOut.getText().toString())) {
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(this);
            final Dialog mDialog = mBuilder.create();

            View dialogView = LayoutInflater.from(this).inflate(R.layout.layout_crash_dialog, null);
            TextView message = dialogView.findViewById(R.id.message);
            message.setText("确认提现" + cashOut.getText().toString() + "元吗？");
            mBuilder.setView(dialogView);
            mBuilder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mDialog.dismiss();
                    requestDrawInfo(2);

                }
            });

            mBuilder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    mDialog.dismiss();
                }
            });

            mBuilder.create().show();
        } else {
            AppToast.makeToast(mContext, "提现金额不能为空");
        }
    }

    /**
     * Posts one request to POST_URL with the action path given to execute. handleNetworkProcess
     * returns "0" when a response came back and "1" otherwise. handleResult parses the body
     * according to mType.
     */
    public class NetContent extends NetAsyncTask {

        private String result;

        private int mType = 1;

        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mParams = params;
            mType = type;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... aurl) throws Exception {
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, aurl[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                switch (mType) {
                    case DRAWINFO_CODE:
                        // On retCode 0, balances, notice, available amount, hint, tips and card
                        // tail are filled from the reply. Otherwise the hint shows 0.00 and the
                        // server message, or a default, is toasted.
                        ProfitDrawInfoDTO info = MyGson.fromJson(mContext, result, ProfitDrawInfoDTO.class);
                        if (null != info) {
                            if (info.getRetCode() == 0) {
                                activeMoney = info.getActivationBalance();

                                profitMoney = info.getProfitBalance();

                                notice.setText("发票余额" + info.getInvoiceBalance() + "元(超出发票余额部分扣减8%的服务费)");

                                if (info.getAmount() == null || "".equals(info.getAmount())) {
                                    available_money.setText("0.00");
                                } else {
                                    money = Double.parseDouble(info.getAmount());
                                    available_money.setText(info.getAmount());
                                }
                                // Refreshes the hint for whichever type is selected, because the
                                // user may have switched before the reply arrived.
                                if (rewardCrashType.equals("1")) {
                                    setMoney(info.getActivationBalance());
                                } else {
                                    setMoney(info.getProfitBalance());
                                }
                                if (info.getTips() != null) {
                                    list = info.getTips();
                                } else {
                                    list = new ArrayList<>();
                                }
                                adapter = new RewardCashNoticeAdapter(mContext, list);
                                notice_list.setAdapter(adapter);
                                if (info.getBankTail() == null || "".equals(info.getBankTail())) {
                                    bankCard.setText("");
                                } else {
                                    bankCard.setText(info.getBankTail());
                                }
                                // Set only on success, so a failed load leaves any earlier card
                                // value in place.
                                clrMerc = info.getClrMerc();
                            } else {
                                cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>" + "最多取出0.00元" + "</small></font>"));
                                if (info.getRetMessage() == null || "".equals(info.getRetMessage())) {
                                    AppToast.showLongText(mContext, "查询失败");
                                } else {
                                    AppToast.showLongText(mContext, info.getRetMessage());
                                }
                            }
                            isFirst = false;
                        }
                        break;
                    case DRAW_CODE:
                        ProfitDrawResponseDTO drawResponse = MyGson.fromJson(mContext, result, ProfitDrawResponseDTO.class);
                        if (null != drawResponse) {
                            // Success opens the success screen with the amount text. Any failure,
                            // including an unparseable body, toasts and closes this screen.
                            if (drawResponse.getRetCode() == 0) {
                                Intent intent = new Intent(CarryCashActivity.this, RewardCrashSuccessfulActivity.class);
                                intent.putExtra("money", cashOut.getText().toString());
                                startActivity(intent);
                                finish();
                            } else {
                                if (drawResponse.getRetMessage() == null || "".equals(drawResponse.getRetMessage())) {
                                    AppToast.showLongText(mContext, "提现失败");
                                } else {
                                    AppToast.showLongText(mContext, drawResponse.getRetMessage());
                                }
                                finish();
                            }
                        } else {
                            AppToast.showLongText(mContext, "提现失败");
                            finish();
                        }
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        protected void handlePreExecute() {
        }

    }

    /**
     * Receives the progress and toast messages that the net tasks send. The show and toast cases
     * do nothing when mContext is null.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };

    /**
     * Identity flag from isSuccessIdent. "0" makes confirm_draw show dialog1 instead of
     * withdrawing.
     */
    private String isAuth;

    /**
     * Posts the identity check. On retCode 0 it builds dialog1 from the reply message and then
     * stores isAuth.
     */
    public class NetContent2 extends NetAsyncTask {

        private String result;

        private Map<String, String> mParams;

        public NetContent2(Handler handler, Map<String, String> params) {
            super(handler);
            mParams = params;
            setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... aurl) throws Exception {
            result = httptask.getRequestByPOST(
                    ActionOfUrl.JsonAction.POST_URL, aurl[0], mParams);
            return result != null ? "0" : "1";
        }

        @Override
        protected void handleResult() {
            if (null != result && !"".equals(result)) {
                IsUpLoadPicDTO dto = MyGson.fromJson(mContext, result, IsUpLoadPicDTO.class);

                if(dto != null && dto.getRetCode() == 0){
                    initDialog(dto.getIsMessage());
                    isAuth = dto.getIsIdent();
                }
            }
        }

        @Override
        protected void handlePreExecute() {

        }
    }

    private Dialog dialog;
    private Dialog dialog1;

    /**
     * Builds a new dialog1 each time with the given text. Cancel only dismisses. Sure opens
     * NoPictureAuthActivity and then dismisses.
     */
    private void initDialog(String content) {
        dialog1 = new Dialog(mContext, R.style.dialog_new);
        View v1 = LayoutInflater.from(mContext).inflate(R.layout.layout_reward_cash_dialog1, null);
        TextView confirm = v1.findViewById(R.id.content);
        confirm.setText(content);
        TextView cancel_text = v1.findViewById(R.id.cancel);
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });

        TextView sure_text = v1.findViewById(R.id.sure);
        sure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(mContext, NoPictureAuthActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });

        dialog1.setContentView(v1);
    }


    /**
     * Cancel dismisses the dialog field and closes the screen. Sure opens AddCardActivity.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel_text:
                dialog.dismiss();
                finish();
                break;
            case R.id.sure_text:
                Intent intent = new Intent(mContext, AddCardActivity.class);
                startActivity(intent);
                break;
        }
    }

}
