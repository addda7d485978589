/*
 * Runs the launch screen: on the first launch, which is read from a stored boolean preference, it
 * shows three full-screen guide images and clears the flag, and on later launches it goes straight
 * to a splash ad. A tap on the last guide image, or a message sent to mHandler, calls showAd,
 * which loads the ad into adsParent. When the ad fails, the activity moves on at once through
 * jump. When the ad closes, it moves on through jumpWhenCanClick, which waits until the activity
 * is in the foreground. Either path runs an UpdateApk version request, whose ui_show_text message
 * to mHandler2 opens the login screen.
 */
package com.tallanex.shbhhr.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beizi.fusion.AdListener;
import com.beizi.fusion.SplashAd;
import com.gyf.immersionbar.ImmersionBar;
import com.tallanex.shbhhr.R;
import com.tallanex.shbhhr.app.InitApplication;
import com.tallanex.shbhhr.utils.BuildConfig;
import com.tallanex.shbhhr.utils.UpdateApk;
import com.tallanex.shbhhr.widget.GuideLayout;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private SplashAd splashAd;
    private FrameLayout adsParent;
    private ViewGroup mViewGroup;
    UpdateApk updateApk = null;
    /**
     * Ad display time passed to SplashAd, in milliseconds.
     */
    private int mTotalTime = 5000;
    /**
     * Any message shows the ad; returning false also lets the default handleMessage run, which
     * does nothing here.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            showAd();
            return false;
        }
    });

    private Handler mHandler2 = new Handler() {
        public void handleMessage(android.os.Message msg) {
            // Only this message id moves on; updateApk is assigned in jump or jumpWhenCanClick
            // before the request that receives this handler, so it is set by then.
            if (msg.what == R.id.ui_show_text) {
                updateApk.toLoginActivity();
            }
        }
    };

    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // While the first-use flag is still true, this reposts itself every 200 ms; once the
            // flag is cleared, it sends the message that shows the ad.
            if (isFirstUse()) {
                mHandler.postDelayed(mRunnable, 200);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        InitApplication.getInstance().addActivity(this);
        mViewGroup = findViewById(R.id.guide_rootlayout);
        adsParent = findViewById(R.id.adsFl);

        // The flag defaults to true when it was never stored, so a fresh install sees the guide;
        // clearing it right after means later launches skip straight to the ad.
        if (isFirstUse()) {
            addGuideLayout();
            updateFistUsePreference();
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    private boolean isFirstUse() {
        return BuildConfig.isBooleanPreferences("is_first", true);
    }

    private void updateFistUsePreference() {
        BuildConfig.setBooleanPreferences("is_first", false);
    }

    private List<View> initGuideView() {
        List<View> list = new ArrayList<View>();

        ImageView image1 = new ImageView(this);
        ViewGroup.LayoutParams lp1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        image1.setLayoutParams(lp1);
        image1.setBackgroundResource(R.mipmap.guide_one);

        ImageView image2 = new ImageView(this);
        ViewGroup.LayoutParams lp2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        image2.setLayoutParams(lp2);
        image2.setBackgroundResource(R.mipmap.guide_two);

        ImageView image3 = new ImageView(this);
        ViewGroup.LayoutParams lp3 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        image3.setLayoutParams(lp3);
        image3.setBackgroundResource(R.mipmap.guide_three);
        // Only the third page reacts to taps: it hides the guide root so the ad container beneath
        // can show, then starts the ad.
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewGroup.setVisibility(View.GONE);
                showAd();
            }
        });

        list.add(image1);
        list.add(image2);
        list.add(image3);
        return list;
    }

    private void addGuideLayout() {
        GuideLayout layout = new GuideLayout(this);
        List<View> list = initGuideView();
        layout.init(list);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mViewGroup.addView(layout, lp);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setBarScreen() {
        ImmersionBar mImmersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar();
        // isBarDarkFont always returns false here, so the status bar font stays light.
        if (isBarDarkFont()) {
            mImmersionBar.statusBarDarkFont(true, 0.2f);
        }
        mImmersionBar.init();
    }

    /**
     * 判断是否是暗状态栏字体
     */
    public boolean isBarDarkFont() {
        return false;
    }

    /**
     * Moves on from the ad only while the activity is resumed; onPause clears it and onResume sets
     * it.
     */
    public boolean canJumpImmediately = false;

    private void jumpWhenCanClick() {
        Log.d("BeiZisDemo", "jumpWhenCanClick " + "canJumpImmediately== " + canJumpImmediately);
        // If the ad closes while paused, this only sets the flag to true; the next onResume then
        // sees true and calls back in, which now moves on.
        if (canJumpImmediately) {
            updateApk = new UpdateApk(GuideActivity.this, true, mHandler2);
            updateApk.versionRequest(mHandler2);
        } else {
            canJumpImmediately = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("BeiZisDemo", "onResume canJumpImmediately== " + canJumpImmediately);
        // Example: the first resume sees false and just sets true; after a pause and an ad close,
        // the flag is true, so this resume moves on.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("BeiZisDemo", "onPause canJumpImmediately== " + canJumpImmediately);
        canJumpImmediately = false;
    }

    private void jump() {
        updateApk = new UpdateApk(GuideActivity.this, true, mHandler2);
        updateApk.versionRequest(mHandler2);
    }

    @Override
    protected void onDestroy() {
        if (null != splashAd) {
            splashAd.cancel(this);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the Back and Home keys so the user cannot leave the splash screen.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showAd() {
        // Each call builds a new SplashAd and replaces the field, so onDestroy cancels only the
        // latest one.
        splashAd = new SplashAd(this, adsParent, null, "103222", new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.i("BeiZisDemo", "onAdLoaded");
            }

            @Override
            public void onAdShown() {
                Log.i("BeiZisDemo", "onAdShown");
            }

            @Override
            public void onAdFailedToLoad(int i) {
                Log.i("BeiZisDemo", "onAdFailedToLoad:" + i);
                // On a load failure the activity moves on at once, without the foreground check.
                jump();
            }

            @Override
            public void onAdClicked() {
                Log.i("BeiZisDemo", "onAdClick");
            }

            @Override
            public void onAdClosed() {
                Log.i("BeiZisDemo", "onAdClosed");
                jumpWhenCanClick();
            }

            @Override
            public void onAdTick(long l) {

            }
        }, mTotalTime);

        splashAd.setSplashClickEyeListener(new SplashAd.SplashClickEyeListener() {

            @Override
            public void onSplashClickEyeAnimationFinish() {
                Log.i("BeiZisDemo", "onSplashClickEyeAnimationFinish");
            }

            @Override
            public void isSupportSplashClickEye(boolean is) {
                Log.i("BeiZisDemo", "isSupportSplashClickEye isSupport == " + is);
            }

        });
    }

}
