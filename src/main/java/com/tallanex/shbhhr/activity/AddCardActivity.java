/*
 * Lets the agent replace the bank card on file: the user picks a bank from CardNameListActivity, a
 * province and city from an AreaDialog, and types the card number, then save validates the input
 * and posts it. Selections arrive asynchronously through onActivityResult and the
 * SelectAreaInterface callbacks, and they are held in fields until save reads them. request builds
 * an AddBankCardRequestDTO, serialises it to JSON under the key requestData, and runs NetCotnent.
 * NetCotnent's result handler parses the reply and, on return code 0, records the card number,
 * reports success and finishes with RESULT_OK. mHandler reacts to the progress and text messages
 * posted on the handler given to the task.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.AddBankCardRequestDTO;
import com.tallanex.shbhhr.jsondto.AddBankCardResponseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.net.SelectAreaInterface;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.utils.StringTools;
import com.tallanex.shbhhr.widget.AreaDialog;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加银行卡
 */
public class AddCardActivity extends BaseActivity implements SelectAreaInterface {
    TopBarView mTopBar;///标题栏
    TextView mtv_name;//
    TextView mbank_name;//银行名称
    EditText etRealName;//真实姓名
    EditText mcardNumOne;//银行卡号
    TextView marea_province;//开户省份
    TextView marea_city;//开户城市

    RelativeLayout mlayout_area;//开户地区
    RelativeLayout mlayout_cardname;//银行卡种类
    Button msaveBtn;//保存
    /**
     * Context used for dialogs and toasts from the handler and the task; it is assigned once, to
     * the activity itself.
     */
    private Context mContext = this;
    /**
     * Card number as sent to the server; save fills it in, and it is reused after success to
     * update BuildConfig.BANK_NO.
     */
    private String mcardNumOneStr = "";
    private String mBankNameStr = "";//银行名称
    private AreaDialog dialog;
    /**
     * SAVE_CODE selects the update call in request and the response parsing in handleResult; it is
     * also the request code used when starting the bank list.
     */
    private static final int SAVE_CODE = 1;
    private static final int SESSION_CODE = 2;
    /**
     * Province and city ids arrive from AreaDialog as ints and are kept as strings for the DTO;
     * both stay null until the user picks an area.
     */
    private String provinceId; //省份id
    private String cityId; //城市id
    /**
     * Bank code returned by the bank list screen together with the chosen name.
     */
    private String backCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_card);
        // Views must be bound before mTopBar and the text fields are used below.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle("变更银行卡");
        // The holder name is shown from the launching intent's realName extra.
        mtv_name.setText(getIntent().getStringExtra("realName"));
        FormatTools.bankCardNumAddSpace(mcardNumOne);
    }

    @Override
    protected void onResume() {
        super.onResume();
        request(SESSION_CODE);
    }

    /**
     * Only SAVE_CODE builds and sends a request; any other type returns without doing anything.
     */
    private void request(int type) {
        if (type == SAVE_CODE) {
            AddBankCardRequestDTO dto = new AddBankCardRequestDTO();
            // Phone and agent number are read from shared preferences under the keys
            // login_agentnum and agent_name, and the holder name comes from BuildConfig.AGENT_NAME
            // rather than from the screen.
            dto.setMobilePhone(BuildConfig.getSharedPreferences("login_agentnum"));
            dto.setAgentNumber(BuildConfig.getSharedPreferences("agent_name"));
            dto.setHeadquartersName(mBankNameStr);
            dto.setBankCardNumber(mcardNumOneStr);
            dto.setCityId(cityId);
            dto.setBankCode(backCode);
            dto.setProvinceId(provinceId);
            dto.setName(BuildConfig.AGENT_NAME);
            String json = MyGson.toJson(dto);
            Map<String, String> map = new HashMap<>();
            // The whole DTO goes to the server as one JSON string in the requestData form field.
            map.put("requestData", json);
            NetCotnent task = new NetCotnent(mHandler, type, map);
            String url = "pmsMerchantBankAction/updateBank.action";
            // The action path becomes params[0] in handleNetworkProcess, which posts it with the
            // map to POST_URL.
            task.execute(url);
        }
    }

    /**
     * Handles the show-progress, dismiss-progress and show-text messages posted on the handler
     * passed to NetCotnent; for ui_show_text, arg1 is handed to AppToast as the text.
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
    };

    /**
     * 保存
     */
    public void save() {
        // Checks run in order and only the first failure is shown. For example, an empty card
        // number yields the inputCardOne message and nothing is sent; only input that passes all
        // five checks reaches request(SAVE_CODE).
        mBankNameStr = mbank_name.getText().toString();
        mcardNumOneStr = StringTools.subString(mcardNumOne.getText().toString());
        if (mcardNumOneStr.equals("")) {
            AppToast.showLongText(this, getString(R.string.inputCardOne));
        } else if (FormatTools.checkBankCard(mcardNumOneStr) != true) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (marea_city.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.open_city));
        } else if (FormatTools.checkBankCard(StringTools.subString(mcardNumOneStr)) != true) {
            AppToast.showLongText(this, getString(R.string.error_cardnum));
        } else if (mbank_name.getText().toString().equals("")) {
            AppToast.showLongText(this, getString(R.string.select_bankname));
        } else {
            request(SAVE_CODE);
        }
    }

    /**
     * 选择银行卡
     */
    public void cardNameList() {
        Intent intent = new Intent(this, CardNameListActivity.class);
        // onActivityResult matches the reply by resultCode 200, not by this request code.
        startActivityForResult(intent, SAVE_CODE);
    }

    /**
     * 选择地区
     */
    public void area() {
        // The activity passes itself as the SelectAreaInterface, so the dialog's picks come back
        // through the four listener methods below.
        dialog = new AreaDialog(this, R.style.mydialog, this);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode 200 carries a chosen bank; any other result leaves the displayed name
        // and the bank code unchanged.
        if (resultCode == 200) {
            mbank_name.setText(data.getStringExtra("cardName"));
            backCode = data.getStringExtra("bankCode");
        }
    }

    @Override
    public void provinceValueListener(int value) {
        // Converts the id to a string; for example, 13 becomes "13".
        provinceId = value + "";
    }

    @Override
    public void cityValueListener(int value) {
        cityId = value + "";
    }


    @Override
    public void provinceTextValueListener(String text) {
        marea_province.setText(text);
    }

    @Override
    public void cityTextValueListener(String text) {
        marea_city.setText(text);
    }

    /**
     * Runs the update request for a given type and parses the reply once it completes.
     */
    public class NetCotnent extends NetAsyncTask {
        private String result;
        /**
         * 默认SAVE_CODE
         */
        private int mType = SAVE_CODE;
        private Map<String, String> mParams;

        public NetCotnent(Handler handler, int type, Map<String, String> params) {
            super(handler);
            mType = type;
            mParams = params;
            setDialogId(1);
        }

        @Override
        protected String handleNetworkProcess(String... params) throws Exception {
            // The raw reply is kept in result for handleResult; the returned "1" or "0" only
            // signals whether a reply came back.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            if (result == null) {
                return "1";
            } else {
                return "0";
            }
        }

        @Override
        protected void handlePreExecute() {

        }

        @Override
        protected void handleResult() {
            // A null or empty reply, or any type other than SAVE_CODE, is ignored without feedback
            // to the user.
            if (result != null && !"".equals(result)) {
                if (mType == SAVE_CODE) {
                    AddBankCardResponseDTO dto = MyGson.fromJson(mContext, result, AddBankCardResponseDTO.class);
                    if (dto != null) {
                        if (dto.getRetCode().intValue() == 0) {
                            // On return code 0 the new number is stored in BuildConfig.BANK_NO,
                            // and RESULT_OK reports the change to the starting activity before
                            // this screen closes.
                            BuildConfig.BANK_NO = mcardNumOneStr;
                            AppToast.showLongText(AddCardActivity.this, "修改成功");
                            Intent intent = new Intent();
                            AddCardActivity.this.setResult(RESULT_OK, intent);
                            AddCardActivity.this.finish();
                        } else {
                            // Any non-zero code shows the server's own message.
                            AppToast.showLongText(mContext, dto.getRetMessage());
                        }
                    }
                }
            }
        }
    }
}
