/*
 * Shows the app name, the version, the saved agent number and an optional counselor phone, and
 * dials numbers on request. It also logs out by blanking saved login values and closing every
 * registered page, and empties the cache directory. The views are filled by ButterKnife.bind in
 * onCreate, which has to run before any of them is used.
 */
package com.tallanex.shbhhr.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.fragment.NewHomeFragment;
import com.tallanex.shbhhr.utils.AppToast;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.widget.TopBarView;

import java.io.File;

/**
 * 功能：关于我们。版本、账号、服务顾问和客服电话（点击拨打），切换账号，清除缓存。
 */
public class AboutOursActivity extends BaseActivity {

    TopBarView mTopBar;
    TextView mTv_title;
    TextView mTv_info;
    ImageView mIvQrCode;
    RelativeLayout mRvUserName;
    TextView mShareQrcoce;
    LinearLayout mCounselor;//服务顾问
    TextView mTvCounselorName;
    TextView mTvCounselorMobilePhone;
    TextView mTvCounselorPhone;
    TextView minfo_tv_username;
    LinearLayout mCompany_phone;//客服电话
    LinearLayout mAssist;
    ImageView ivOfficialAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_ours);
        ButterKnife.bind(this);
        mTopBar.setActivity(this);
        mTopBar.setTitle("关于我们");
        InitApplication.getInstance().addActivity(this);
        mTv_title.setText(getString(R.string.app_name));
        try {
            // Reads versionName for this package. The NameNotFoundException branch leaves the
            // version line blank instead of failing.
            mTv_info.setText("版本号：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            mTv_info.setText("");
        }
        minfo_tv_username.setText(BuildConfig.getSharedPreferences("login_agentnum"));
        // 服务顾问的电话来自登录返回，没有时不显示
        if (BuildConfig.AGENT_TELEPHONE == null || "".equals(BuildConfig.AGENT_TELEPHONE)) {
            mCounselor.setVisibility(View.GONE);
        } else {
            mTvCounselorMobilePhone.setText(BuildConfig.AGENT_TELEPHONE);
        }
    }

    public void companyPhone() {
        // The customer service number comes from a string resource, not from login data.
        call(getString(R.string.screens_company_phone));
    }

    public void counselorMobilePhone() {
        // Dials whatever the counselor view shows, which onCreate filled from AGENT_TELEPHONE.
        call(mTvCounselorMobilePhone.getText().toString().trim());
    }

    public void counselorPhone() {
        call(mTvCounselorPhone.getText().toString().trim());
    }

    /**
     * 切换账号：清除登录信息，关闭所有页面，回到登录页
     */
    public void change() {
        BuildConfig.setSharedPreferences("login_agentnum", "");
        BuildConfig.setSharedPreferences("agent_name", "");
        BuildConfig.setBooleanPreferences("is_auto_login", false);
        NewHomeFragment.isFirstNotice = true;
        NewHomeFragment.isFirst = true;
        // The login page is started before exit(), which closes the activities registered through
        // addActivity; the new page is not yet among them at that moment.
        startActivity(new Intent(this, LoginActivity.class));
        InitApplication.getInstance().exit();
    }

    /**
     * 清除缓存
     */
    public void clean() {
        delete(getCacheDir());
        AppToast.showShortText(this, "缓存已清除");
    }

    private void delete(File file) {
        // Depth-first: each child is emptied before its own delete, because File.delete removes a
        // directory only when it is empty. listFiles returns null for a plain file, which ends the
        // recursion, and the starting directory itself is kept.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                delete(f);
                f.delete();
            }
        }
    }

    private void call(String phone) {
        // Only an exact empty string is rejected; the callers trim first, so a number made only of
        // spaces is rejected too.
        if ("".equals(phone)) {
            AppToast.showShortText(this, "未获取到手机号");
            return;
        }
        // ACTION_DIAL opens the dialer with the number filled in, and the user places the call
        // there.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
