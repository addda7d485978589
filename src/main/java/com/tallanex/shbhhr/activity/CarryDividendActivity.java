/*
 * Runs the dividend withdrawal screen. On the first resume it posts a query for the agent's
 * activation and profit balances, bank card tail, clearing card number and notice tips, and fills
 * the views from the reply. The user then picks a reward type, enters an amount and confirms a
 * withdrawal. Both requests go through the inner NetContent task, which posts in its background
 * step and then handles the reply according to its request code, while mHandler shows progress and
 * toasts. The balances, card number and selected type are fields set by the query and the radio
 * group, and the withdrawal request reads them later.
 */
package com.tallanex.shbhhr.activity;

import android.annotation.SuppressLint;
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
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.RewardCashNoticeAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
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
 * @Description: 提现页面
 */
public class CarryDividendActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.topbar)
    TopBarView mTopBar;

    @BindView(R.id.cashout)
    EditText cashOut;

    @BindView(R.id.tv_bank_name)
    TextView bankCard;

    @BindView(R.id.crash_all)
    TextView crash_all;//全部提现

    @BindView(R.id.notice_list)
    CustomListView notice_list;

    @BindView(R.id.wait_text)
    TextView wait_text;

    @BindView(R.id.radio_group_type)
    RadioGroup radio_group_type;
    private Dialog dialog;

    private Context mContext = this;
    /**
     * Each entry whose key differs from the stored login_agentnum value is copied into the
     * withdrawal request, with its value cut just after its first '&'.
     */
    private Map<String, String> map = new HashMap<String, String>();
    private String flag;

    @BindView(R.id.notice)
    TextView notice;

    private List<String> list;

    private RewardCashNoticeAdapter adapter;

    @BindView(R.id.available_money)
    TextView available_money;

    /**
     * Parsed from the query's amount string, which available_money also shows as text.
     */
    private double money;

    /**
     * Stays true until a query reply parses into a DTO, so onResume repeats the query on every
     * resume before that.
     */
    private boolean isFirst = true;

    /**
     * Largest number of digits the amount watcher keeps after the decimal point.
     */
    private int digits = 2;

    /**
     * Sent as the withdrawal "type" and chooses which balance crash_all and the hint use.
     */
    private String rewardCrashType = "1";//1 代表激活奖励 2代表分润奖励

    /**
     * Balances from the query reply; both stay null until a query succeeds.
     */
    private String activeMoney;

    private String profitMoney;

    /**
     * Card number from the query reply, sent as cardNo in the withdrawal.
     */
    private String clrMerc;

    /**
     * Request codes pick which body requestDrawInfo builds and how NetContent.handleResult parses
     * the reply.
     */
    private static final int DRAWINFO_CODE = 1;
    private static final int DRAW_CODE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carry_dividend);
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("分红");
        mTopBar.setRightText("明细");
        // Numeric keyboard with a decimal point; the watcher below limits the fractional digits
        // and leading zeros.
        cashOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DividendDetailActivity.class);
                startActivity(intent);
            }
        });

        // Fills the amount with the whole balance of the selected type, or "0.00" while the query
        // has not yet supplied it.
        crash_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rewardCrashType.equals("1")){
                    if (activeMoney != null) {
                        cashOut.setText(activeMoney + "");
                    } else {
                        cashOut.setText("0.00");
                    }
                }else{
                    if (profitMoney != null) {
                        cashOut.setText(profitMoney + "");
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
                // Cuts extra decimals: "12.345" has the dot at 2 and length 6, 6-1-2=3 > 2, so it
                // becomes subSequence(0,5) = "12.34". setText fires this watcher again with the
                // shortened text.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString()
                                .subSequence(0,
                                        s.toString().indexOf(".") + digits + 1);
                        cashOut.setText(s);
                        cashOut.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor placed after the dot at index 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    cashOut.setText(s);
                    cashOut.setSelection(2);
                }

                // A leading zero not followed by a dot is reduced to the zero alone, so "05"
                // becomes "0" while "0.5" is kept.
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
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

        // Switching type clears the amount and shows that type's balance in the hint; the invoice
        // notice is visible only for the profit type.
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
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
     * Puts the maximum withdrawable amount into the hint, using 0.00 for a null or empty balance.
     */
    public void setMoney(String money){
        if (money != null && !"".equals(money)) {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出" + money + "元</small></font>"));
        } else {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出0.00元</small></font>"));
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Later resumes skip the query once a reply has parsed.
        if (isFirst)
            requestDrawInfo(DRAWINFO_CODE);
    }

    /**
     * 1 查询提现信息，2 提交提现
     */
    private void requestDrawInfo(int code) {
        // Query: JSON {agentNumber, isNew:"1"} is sent as the single POST field requestData.
        if(code == 1){
            Map map = new HashMap();
            map.put("agentNumber", BuildConfig.getSharedPreferences("agent_name"));
            map.put("isNew","1");
            String requestData = MyGson.toJson(map);
            Map<String, String> params = new HashMap<>();
            params.put("requestData", requestData);
            NetContent netContent = new NetContent(mHandler, code, params);
            String action = "pmsAgentInfoAction/drawingsShow.action";
            netContent.execute(action);
        }else if(code == 2){
            // Withdrawal: builds the cashprofit object from the decoded password, typed amount,
            // queried card number and selected type.
            Map<String,String> map1 = new HashMap<>();
            try {
                // The stored login password is decoded by HttpEncode. If any listed crypto or
                // encoding exception occurs, the password key is left out and the request is still
                // sent.
                String psw = BuildConfig.getSharedPreferences("login_pwd");
                HttpEncode httpEncode = new HttpEncode();
                String parms = httpEncode.parseDecode(psw);
                map1.put("password",parms);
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
            map1.put("amount",cashOut.getText().toString());
            map1.put("cardNo",clrMerc);
            map1.put("bclm","0");
            map1.put("type",rewardCrashType);
            if (map.isEmpty() == false && null != map) {
                for (String key : map.keySet()) {
                    if (BuildConfig.getSharedPreferences("login_agentnum").equals(key) == false) {
                        // For example, "abc&def" becomes "abc&". A value with no '&' gives indexOf
                        // -1, so substring(0, 0) is empty.
                        map1.put(key, map.get(key).substring(0, map.get(key).indexOf("&") + 1));
                    }
                }
            }
            // The JSON is serialized before map1 is cleared, so map1 can be reused as the POST
            // parameters holding only requestData.
            Map map2 = new HashMap();
            map2.put("cashprofit",map1);
            String json = MyGson.toJson(map2);
            map1.clear();
            map1.put("requestData",json);
            NetContent netContent = new NetContent(mHandler, code, map1);
            String action = "CashProfitAction/ForProfitToCash.action";
            netContent.execute(action);
        }

    }

    /**
     * Handles the two buttons of initDialog's dialog: cancel closes the dialog and the screen, and
     * sure opens the add-card screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cancel_text:
                dialog.dismiss();
                finish();
                break;
            case R.id.sure_text:
                startActivity(new Intent(mContext,AddCardActivity.class));
                break;
        }
    }

    /**
     * Inflates the reward cash dialog, routes both of its buttons to onClick, and keeps it in the
     * dialog field so that cancel can dismiss it.
     */
    public void initDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext, R.style.dialog_new);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_reward_cash_dialog, null);
        builder.setView(view);
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        TextView sure_text = view.findViewById(R.id.sure_text);
        cancel_text.setOnClickListener(this);
        sure_text.setOnClickListener(this);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Bound to the btn_cash view by the binding class. An empty amount stops here with a toast;
     * otherwise a confirmation dialog quoting the amount is shown.
     */
    public void confirm_draw() {
        if(cashOut.getText() == null || "".equals(cashOut.getText().toString())){
            AppToast.makeToast(mContext,"提现金额不能为空");
            return ;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        Dialog dialog = builder.create();
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.layout_crash_dialog, null);
        TextView textView = view.findViewById(R.id.message);
        textView.setText("确认提现" + cashOut.getText().toString() + "元吗？");
        builder.setView(view);
        // The negative button carries the confirm label and sends the withdrawal request; the
        // positive button carries the cancel label and only dismisses.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
                requestDrawInfo(DRAW_CODE);
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog1, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_show_dialog:
                    if (mContext != null)
                        HProgress.show(mContext, null);
                    break;
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_text:
                    if (mContext != null)
                        AppToast.showLongText(mContext, msg.arg1);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Carries one request. The POST parameters and request code are fixed at construction; the
     * background step stores the raw reply in result, and handleResult then parses it on the code.
     */
    public class NetContent extends NetAsyncTask {
        private Map<String, String> mParams;
        private int mType = DRAWINFO_CODE;
        private String result;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            setDialogId(1);
        }

        @Override
        protected void handlePreExecute() {
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // Posts to POST_URL using the action path given to execute() as params[0]. It returns
            // "0" for any non-null reply and "1" otherwise.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL,
                    params[0], mParams);
            if (result != null) {
                return "0";
            }
            return "1";
        }

        @Override
        protected void handleResult() {
            // A null or empty reply ends here with no toast, and the screen stays open.
            if (result == null || "".equals(result))
                return;
            switch (mType){
                case DRAWINFO_CODE:
                    ProfitDrawInfoDTO mDto = MyGson.fromJson(mContext, result, ProfitDrawInfoDTO.class);
                    if (mDto != null) {
                        // Return code 0 means the query succeeded: it stores both balances and the
                        // card number and fills the notice, available amount, hint, tips list and
                        // card tail.
                        if(mDto.getRetCode()==0){//提现查询数据
                            activeMoney =mDto.getActivationBalance();
                            profitMoney = mDto.getProfitBalance();
                            notice.setText("发票余额"+mDto.getInvoiceBalance()+"元(超出发票余额部分扣减8%的服务费)");

                            if (mDto.getAmount() != null && !"".equals(mDto.getAmount())) {
                                // parseDouble throws NumberFormatException if the amount string is
                                // not numeric.
                                money = Double.parseDouble(mDto.getAmount());
                                available_money.setText(mDto.getAmount());
                            } else {
                                available_money.setText("0.00");
                            }
                            // The hint follows the type selected at the moment the reply arrives.
                            if(rewardCrashType.equals("1")){
                                setMoney(mDto.getActivationBalance());
                            }else{
                                setMoney(mDto.getProfitBalance());
                            }
                            if(mDto.getTips()!=null){
                                list = mDto.getTips();
                            }else{
                                list = new ArrayList<>();
                            }
                            adapter = new RewardCashNoticeAdapter(mContext,list);
                            notice_list.setAdapter(adapter);
                            if (mDto.getBankTail() != null && !"".equals(mDto.getBankTail())) {
                                bankCard.setText(mDto.getBankTail());
                            } else {
                                bankCard.setText("");
                            }
                            clrMerc = mDto.getClrMerc();
                        }else{
                            // On a failing return code the hint drops to 0.00 and the server
                            // message, or a generic failure text, is toasted.
                            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出0.00元</small></font>"));
                            if (mDto.getRetMessage() != null && !"".equals(mDto.getRetMessage())) {
                                AppToast.showLongText(mContext, mDto.getRetMessage());
                            } else {
                                AppToast.showLongText(mContext, "查询失败");
                            }
                        }
                        // Set after any parsed reply, including a failing one, so a failed query
                        // is not repeated on resume.
                        isFirst = false;
                    }
                    break;
                case DRAW_CODE://提现
                    ProfitDrawResponseDTO mDraw = MyGson.fromJson(mContext, result, ProfitDrawResponseDTO.class);
                    if(mDraw != null){
                        if(mDraw.getRetCode() == 0){
                            // On success the typed amount is passed on as the "money" extra and
                            // this screen closes.
                            Intent intent = new Intent(mContext,RewardCrashSuccessfulActivity.class);
                            intent.putExtra("money",cashOut.getText().toString());
                            startActivity(intent);
                            finish();
                        }else{
                            if(mDraw.getRetMessage() == null || "".equals(mDraw.getRetMessage())){
                                AppToast.showLongText(mContext, "提现失败");
                            }else{
                                AppToast.showLongText(mContext, mDraw.getRetMessage());
                            }
                            // Both failure paths also close the screen after the toast.
                            finish();
                        }
                    }else{
                        AppToast.showLongText(mContext,"提现失败");
                        finish();
                    }

                    break;
            }
        }

    }
}
