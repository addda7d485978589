/*
 * Shows the result screen after verification. onCreate binds views after setContentView, picks the
 * status text and icon from the saved "authstatus" flag, then fills the name, ID number and bank
 * card number from BuildConfig. The last two go through FormatTools.getHideStr with 6 and 4 before
 * display.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.FormatTools;
import com.tallanex.shbhhr.widget.TopBarView;

/**
 * 认证之后界面
 */
public class AuthenticationAfterActivity extends BaseActivity {

    TopBarView mTopBar;
    TextView mtv_username;
    ImageView miv_state;
    TextView mState;
    TextView mtv_idcardtype;
    TextView mtv_useridcard;
    TextView mtv_cardNum;
    TextView mtv_usermail;
    LinearLayout mll_emil; //邮箱布局


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authentication);
        // Binding must follow setContentView, because the lookups search the inflated layout and
        // every field used below depends on them.
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        InitApplication.getInstance().addActivity(this);
        mTopBar.setTitle(getResources().getString(R.string.authenticat_result));

        boolean authstatus = false;
        // The value passed in is the default. When the preference is absent the flag stays false,
        // so the screen shows the under-review text and clock icon.
        authstatus = BuildConfig.isBooleanPreferences("authstatus", authstatus);
        if (authstatus) {
            mState.setText("认证成功");
            miv_state.setImageResource(R.mipmap.complete_small);
        } else {
            mState.setText("正在审核中...");
            miv_state.setImageResource(R.mipmap.clock1);
        }
        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        mtv_username.setText(BuildConfig.SHORT_NAME); //姓名
        // The raw ID string is never shown directly; only the result of getHideStr(value, 6, 4)
        // reaches the view, and the card number below goes the same way.
        mtv_useridcard.setText(FormatTools.getHideStr(BuildConfig.RCR_ID, 6, 4));  //身份证号
        mtv_cardNum.setText(FormatTools.getHideStr(BuildConfig.BANK_NO, 6, 4)); //银行卡卡号
    }
}
