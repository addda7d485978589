/*
 * Form page that checks the name, phone and address fields, then posts them as a JSON
 * "requestData" value. It picks the add or the update action by whether an address came in with
 * the intent. A NetContent task sends the request in the background, and mHandler shows and hides
 * the progress dialog on its messages. A zero retCode sets the result and closes the page; any
 * other code shows the server message.
 */
package com.tallanex.shbhhr.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.jsondto.Address;
import com.tallanex.shbhhr.jsondto.BaseDTO;
import com.tallanex.shbhhr.jsondto.MyGson;
import com.tallanex.shbhhr.net.ActionOfUrl;
import com.tallanex.shbhhr.net.NetAsyncTask;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.utils.HProgress;
import com.tallanex.shbhhr.widget.TopBarView;

import java.util.HashMap;
import java.util.Map;

/**
 * 功能：新增（"type" 为 "add"）或编辑（"edit"，地址在 "address"）收货地址，保存成功后返回结果码 100。
 */
public class EditMyAddressActivity extends BaseActivity {

    /** MyAddressActivity 收到这个结果码后重新加载列表 */
    private static final int RESULT_SAVED = 100;

    /**
     * The activity itself, used for toasts, the progress dialog and JSON parsing.
     */
    private Context mContext = this;
    private EditText et_name;
    private EditText et_mobile;
    private EditText et_city;
    private EditText et_address;
    private CheckBox cb_default;
    /** 编辑的地址，新增时为 null */
    private Address mAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_my_address);
        TopBarView topBar = findViewById(R.id.topBarView);
        et_name = findViewById(R.id.et_name);
        et_mobile = findViewById(R.id.et_mobile);
        et_city = findViewById(R.id.et_city);
        et_address = findViewById(R.id.et_address);
        cb_default = findViewById(R.id.cb_default);
        topBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        // Any "type" other than "edit", including none, opens an empty form in add mode and leaves
        // mAddress null.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            topBar.setTitle("编辑收货地址");
            // In edit mode the "address" extra must be present; without it the next line fails.
            mAddress = (Address) getIntent().getSerializableExtra("address");
            et_name.setText(mAddress.getName());
            et_mobile.setText(mAddress.getMobile());
            et_city.setText(mAddress.getCity());
            et_address.setText(mAddress.getAddress());
            // Status "1" marks the default address; any other value leaves the box unchecked.
            cb_default.setChecked("1".equals(mAddress.getStatus()));
        } else {
            topBar.setTitle("新增收货地址");
        }
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    /**
     * The checks stop at the first failure with a single toast, in the order name, phone, then
     * city and street. Input is trimmed, so a field holding only spaces counts as empty.
     */
    private void save() {
        String name = et_name.getText().toString().trim();
        String mobile = et_mobile.getText().toString().trim();
        String city = et_city.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if ("".equals(name)) {
            AppToast.showShortText(mContext, "请输入收货人");
            return;
        }
        if (!FormatTools.checkPhone(mobile)) {
            AppToast.showShortText(mContext, "请输入正确的手机号");
            return;
        }
        if ("".equals(city) || "".equals(address)) {
            AppToast.showShortText(mContext, "请输入收货地址");
            return;
        }
        Map<String, String> param = new HashMap<>();
        // The agent number is read from the saved "agent_name" preference.
        param.put("agent_no", BuildConfig.getSharedPreferences("agent_name"));
        param.put("name", name);
        param.put("mobile", mobile);
        param.put("city", city);
        param.put("address", address);
        param.put("status", cb_default.isChecked() ? "1" : "0");
        String url = "pmsMerchantAddressAction/addAddress.action";
        // A non-null mAddress is what turns the request into an update and adds the record id.
        if (mAddress != null) {
            // 与 MyAddressActivity 设置默认地址相同的修改请求
            param.put("id", mAddress.getId());
            param.put("type", "0");
            url = "pmsMerchantAddressAction/updateAddress.action";
        }
        // The field map becomes one JSON string, sent as the only form value under "requestData".
        Map<String, String> params = new HashMap<>();
        params.put("requestData", MyGson.toJson(param));
        // The action path is passed as the task argument and arrives as params[0] in
        // handleNetworkProcess.
        new NetContent(mHandler, params).execute(url);
    }

    private class NetContent extends NetAsyncTask {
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
            // Every request goes to the same POST_URL, with the action path as the second
            // argument.
            result = httptask.getRequestbyPOST(ActionOfUrl.JsonAction.POST_URL, params[0], mParams);
            // Reports "0" when a body came back and "1" when it is null.
            return result == null ? "1" : "0";
        }

        @Override
        protected void handleResult() {
            // A null or empty body ends here without showing a message.
            if (result == null || "".equals(result)) {
                return;
            }
            BaseDTO dto = MyGson.fromJson(mContext, result, BaseDTO.class);
            if (dto == null) {
                return;
            }
            // Only retCode 0 counts as saved; any other code keeps the form open with its input.
            if (dto.getRetCode() == 0) {
                setResult(RESULT_SAVED);
                finish();
            } else {
                AppToast.showLongText(mContext, dto.getRetMessage());
            }
        }
    }

    /**
     * Created together with the activity on the main thread, so its messages run on the UI thread.
     * A what value it does not list is ignored.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case R.id.ui_dismiss_dialog:
                    HProgress.dismiss();
                    break;
                case R.id.ui_show_dialog:
                    if (null != mContext) {
                        HProgress.show(mContext, null);
                    }
                    break;
                case R.id.ui_show_text:
                    if (null != mContext) {
                        AppToast.showLongText(mContext, msg.arg1);
                    }
                    break;
            }
        }
    };
}
