/*
 * Lets an agent withdraw one of two balances, the incentive fund (type "1") or the reward fund
 * (type "2"), to a bound bank card. On the first resume it posts a query with the agent number,
 * and the NetContent task's handleResult stores both balances and the card number, then fills the
 * hint, card tail and notice list. The radio group picks which balance the amount and type refer
 * to, and the text watcher keeps the amount a decimal with at most two places. The cash button,
 * bound to confirm_draw by the view binding, asks for confirmation before posting the withdrawal.
 * A non-empty reply to the withdrawal finishes this activity, opening the success screen only when
 * it succeeded.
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
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.adapter.DevelopmentMoneyNoticeAdapter;
import com.tallanex.shbhhr.app.CloseActivity;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.DevelopmentMoneyDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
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
 * <br>业务名称: 发展激励金提现
 * <br>内容摘要：激励金,奖励金提现
 */
public class DevelopmentMoneyActivity extends BaseActivity {

    /**
     * Filled by the view binding during ButterKnife.bind in onCreate; they are null before that
     * call.
     */
    TopBarView mTopBar;
    EditText cashOut;
    TextView bankCard;
    TextView crash_all;
    CustomListView notice_list;
    TextView wait_text;
    RadioGroup radio_group_type;
    TextView notice;
    TextView available_money;
    private Context mContext = this;
    /**
     * Amounts keyed by agent number; requestDrawInfo copies every entry except the logged-in
     * agent's into the withdrawal request.
     */
    private Map<String,String> map = new HashMap<String,String>();
    private DevelopmentMoneyNoticeAdapter adapter;
    /**
     * Notice rows from the last successful query, replaced by an empty list when the reply has
     * none.
     */
    private List<DevelopmentMoneyDTO.DescriptionBean> list ;
    private List<String> tips;
    /**
     * Cleared only when a query reply parses, so onResume repeats the balance query on each resume
     * until then.
     */
    private boolean isFirst = true;
    private Dialog dialog;
    /**
     * Maximum digits the amount watcher allows after the decimal point.
     */
    private int digits = 2;
    private String totalMoney;//总收益
    /**
     * Card number from the last successful query, sent as cardNo when withdrawing; null until a
     * query succeeds.
     */
    private String clrMerc;
    private String activeMoney;//激励金
    private String profitMoney;//奖励金
    private String rewardCrashType = "1";// 默认1是激励金，2是奖励金

    /**
     * Each code both selects the request built in requestDrawInfo and becomes NetContent's mType,
     * which picks how the reply is parsed.
     */
    private static final int DRAWINFO_CODE = 1; //获得可用余额回调
    private static final int DRAW_CODE     = 2; //提现回调

    /**
     * Created on the main thread and passed to each NetContent, so the network task can show or
     * hide the progress dialog and post toasts through these messages.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    // 判断非空
                    if (mContext != null) {
                        HProgress.show(mContext, null);
                    }
                    break;

                case R.id.ui_show_text:
                    // 判断非空
                    if (mContext != null) {
                        // The int in arg1 is handed straight to showLongText.
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_development_money);

        // 注册到butterKnife
        ButterKnife.bind(this);
        CloseActivity.add(this);
        mTopBar.setActivity(this);

        InitApplication.getInstance().addActivity(this);

        mTopBar.setTitle("发展基金");
        mTopBar.setRightText("明细");

        // Numeric keyboard with a decimal point; the watcher below enforces the format.
        cashOut.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mTopBar.getmTvRight().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DevelopmentMoneyActivity.this,DevelopmentMoneyDetailListActivity.class);
                startActivity(intent);
            }
        });

        // The "money" extra is shown as the total in available_money after a successful query; the
        // withdrawable limits come from the query instead.
        totalMoney = getIntent().getStringExtra("money");//总收益

        crash_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the whole balance of the selected type, or "0.00" while the
                // query has not yet returned it.
                if (rewardCrashType.equals("1")) {//激励金
                    if (activeMoney!=null) {
                        cashOut.setText(""+activeMoney);
                    }else {
                        cashOut.setText("0.00");
                    }
                }else {
                    if (profitMoney!=null) {
                        cashOut.setText(""+profitMoney);
                    }else {
                        cashOut.setText("0.00");
                    }
                }
            }
        });


        // 限制金额输入格式：小数点后最多两位，不以多余的0开头
        cashOut.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // 删除.后面超过2位后的数据
                if (charSequence.toString().contains(".")) {
                    // Characters after the point are counted and the text is cut to two decimals;
                    // for "12.345", 6 - 1 - 2 = 3 > 2, so it becomes "12.34" with the cursor at
                    // the end. The setText call re-enters this listener, but the shorter text
                    // passes every check.
                    if (charSequence.length() - 1 - charSequence.toString().indexOf(".") > digits) {
                        charSequence = charSequence.toString().subSequence(0,
                                charSequence.toString().indexOf(".") + digits + 1);
                        cashOut.setText(charSequence);
                        cashOut.setSelection(charSequence.length());
                    }
                }
                // A lone "." becomes "0." and the cursor is placed after the point, at index 2.
                if (charSequence.toString().trim().substring(0).equals(".")) {
                    charSequence = "0" + charSequence;
                    cashOut.setText(charSequence);
                    cashOut.setSelection(2);
                }

                // A leading zero may only be followed by a point: "05" is reset to "0", while
                // "0.5" is kept.
                if (charSequence.toString().startsWith("0")
                        && charSequence.toString().trim().length() > 1) {
                    if (!charSequence.toString().substring(1, 2).equals(".")) {
                        cashOut.setText(charSequence.subSequence(0, 1));
                        cashOut.setSelection(1);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        //切换激励金和奖励金
        radio_group_type.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Clearing the amount on a switch keeps a figure typed for one balance from being
                // sent with the other type; the hint then shows the new balance.
                switch (i){
                    case R.id.active_reward:
                        rewardCrashType = "1";
                        cashOut.setText("");
                        setMoney(activeMoney);
                        break;
                    case R.id.profit:
                        rewardCrashType = "2";
                        cashOut.setText("");
                        setMoney(profitMoney);
                        break;
                }
            }
        });
    }

    /**
     * 设置最多提现金额
     * @param amount
     */
    public void setMoney(String amount){
        // The hint shows the limit, e.g. "最多取出12.50元"; null or empty falls back to 0.00.
        if (amount!=null&&!"".equals(amount)) {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出" + amount + "元</small></font>"));
        }else {
            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出0.00元</small></font>"));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The query is only sent while isFirst holds, so once a reply has parsed, returning to
        // this screen does not refresh the balances.
        if (isFirst) {
            requestDrawInfo(DRAWINFO_CODE);
        }
    }

    /**
     * 查询可提现信息或请求提现
     * @param code 请求类型
     */
    private void requestDrawInfo(int code) {
        if (code == DRAWINFO_CODE) {
            // This local map shadows the field of the same name; the query carries only the agent
            // number, as JSON inside the form field requestData.
            Map<String, String> map = new HashMap<>();
            map.put("leaderno", BuildConfig.AGENT_NUNBER);
            String requestData = MyGson.toJson(map);

            Map<String, String> map3 = new HashMap<String, String>();
            map3.put("requestData", requestData);

            NetContent task = new NetContent(mHandler, code, map3);
            task.execute("cloudAgentLeaderInfoAction/leaderCashShow.action");
        }
        if (code == DRAW_CODE) {
            Map<String, String> map2 = new HashMap<String, String>();
            //密码
            try {
                // The stored login password is decoded before sending; if any of these exceptions
                // occurs, the password key is left out and the request is still sent.
                map2.put("password",new HttpEncode().parseDecode(BuildConfig.getSharedPreferences("login_pwd")));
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

            //提现金额
            map2.put("amount", cashOut.getText().toString());
            //银行卡号
            map2.put("cardNo", clrMerc);
            map2.put("bclm", "0");
            map2.put("type",rewardCrashType);

            //各代理商提现金额
            if(!map.isEmpty() && map!=null){
                for(String key:map.keySet()){
                    if (!BuildConfig.getSharedPreferences("login_agentnum").equals(key)) {
                        map2.put(key, map.get(key).substring(0, map.get(key).indexOf("&") + 1));
                    }
                }
            }

            Map<String, Object> map1 = new HashMap<String, Object>();
            map1.put("cashprofit", map2);
            // The fields are nested under "cashprofit" and turned into a JSON string first; only
            // then can map2 be cleared and reused, so the posted form holds just requestData.
            String requestData = MyGson.toJson(map1);

            map2.clear();
            map2.put("requestData",requestData);

            NetContent task = new NetContent(mHandler, code , map2);
            task.execute("cloudAgentLeaderInfoAction/leaderCash.action");

        }

    }

    /**
     * 确认提现弹窗
     */
    public void confirm_draw() {

        // An empty amount stops here with a toast and nothing is sent.
        if (cashOut.getText() == null || "".equals(cashOut.getText().toString())) {
            AppToast.makeToast(mContext,"提现金额不能为空");
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final Dialog dialog = builder.create();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_crash_dialog, null);
        ((TextView)view.findViewById(R.id.title)).setText("发展金提现");
        ((TextView)view.findViewById(R.id.message)).setText("确认提现" + cashOut.getText().toString() + "元吗？");
        builder.setView(view);
        // Only the "确定" button sends the withdrawal; "取消" sends nothing.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
                requestDrawInfo(DRAW_CODE);
            }
        });

        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 绑定银行卡弹窗
     */
    public void initDialog(){
        // Cancel dismisses the dialog and closes this screen, while confirm opens the add-card
        // screen.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext ,R.style.dialog_new);
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_reward_cash_dialog, null);
        builder.setView(view);
        TextView cancel_text = view.findViewById(R.id.cancel_text);
        cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        TextView sure_text = view.findViewById(R.id.sure_text);
        sure_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext , AddCardActivity.class);
                startActivity(intent);
            }
        });
        dialog = builder.create();
        dialog.show();
    }

    // ============================================ 内部类 ==================================================== //
    /**
     *请求网络
     */
    public class NetContent extends NetAsyncTask {

        /**
         * Either DRAWINFO_CODE or DRAW_CODE, set by the constructor.
         */
        private int mType = 1;
        private String result;
        private Map<String, String> mParams;

        public NetContent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            this.mParams = params;
            this.mType = type;
            this.setDialogId(1);

        }

        @Override
        protected String handleNetworkProcess(String... arg0) throws Exception {

            // Posts the form to the fixed POST_URL with the action path passed to execute; the
            // body is kept in result for handleResult, and "0" is returned whenever a body came
            // back.
            result = httptask.getRequestByPOST(ActionOfUrl.JsonAction.POST_URL, arg0[0], mParams);
            if (null != result)
                return "0";
            else
                return "1";
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {

            // A null or empty body does nothing, so after a failed query isFirst stays true and
            // the next resume retries.
            if (null != result && !"".equals(result)) {

                if (mType == DRAWINFO_CODE) { //查询回调
                    DevelopmentMoneyDTO dto = MyGson.fromJson(mContext, result, DevelopmentMoneyDTO.class);
                    if (dto != null) {
                        // A return code of 0 means the query succeeded; both balances are stored
                        // so crash_all and the radio group can use them without a new request.
                        if (dto.getRetCode() == 0) {
                            activeMoney = dto.getDevelopmoney();
                            profitMoney = dto.getPromisemoney();
                            available_money.setText(totalMoney);//总收益
                            // The hint follows whichever balance is selected when the reply
                            // arrives.
                            if (rewardCrashType.equals("1")) {
                                setMoney(dto.getDevelopmoney());
                            }else {
                                setMoney(dto.getPromisemoney());
                            }

                            if (dto.getDescription()!=null) {
                                list = dto.getDescription();
                            }else {
                                list = new ArrayList<>();
                            }
                            adapter = new DevelopmentMoneyNoticeAdapter(mContext,list);
                            notice_list.setAdapter(adapter);
                            if (dto.getCardtail()!=null&&!"".equals(dto.getCardtail())) {
                                bankCard.setText(dto.getCardtail());//银行卡末尾几位
                            }else {
                                bankCard.setText("");
                            }
                            // Kept for requestDrawInfo, which sends it as the card number.
                            clrMerc = dto.getCardnum();
                        } else {
                            // Any other code resets the hint to 0.00 and shows the server message,
                            // or a generic one when it is blank.
                            cashOut.setHint(Html.fromHtml("<font color=\"#8F8F8F\"><small>最多取出0.00元</small></font>"));

                            if (dto.getRetMessage()!=null&&!"".equals(dto.getRetMessage())) {
                                AppToast.showLongText(mContext, dto.getRetMessage());
                            }else {
                                AppToast.showLongText(mContext, "查询失败");
                            }
                        }
                        // Set once any query reply parses, even one with an error code.
                        isFirst = false;
                    }
                } else if (mType == DRAW_CODE) {
                    ProfitDrawResponseDTO crashDTO = MyGson.fromJson(mContext, result, ProfitDrawResponseDTO.class);
                    if (crashDTO != null) {
                        // On success the entered amount is passed to the success screen and this
                        // activity closes.
                        if (crashDTO.getRetCode() == 0) {
                            Intent intent = new Intent(DevelopmentMoneyActivity.this , RewardCrashSuccessfulActivity.class);
                            intent.putExtra("money",cashOut.getText().toString());
                            startActivity(intent);
                            finish();
                        } else{
                            if (crashDTO.getRetMessage()!=null&&!"".equals(crashDTO.getRetMessage())) {
                                AppToast.showLongText(mContext, crashDTO.getRetMessage());
                            }else {
                                AppToast.showLongText(mContext, "提现失败");
                            }
                            // A failed withdrawal also closes the screen after the toast.
                            finish();
                        }
                    } else {
                        AppToast.showLongText(mContext, "提现失败");
                        finish();
                    }
                }
            }
        }


    }



}
