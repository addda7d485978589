/*
 * Counts down 60 seconds in 1-second ticks, shows the seconds left on the given view and restores
 * it when done.
 */
package com.tallanex.shbhhr.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 功能：获取短信验证码按钮的 60 秒倒计时，倒计时期间按钮不可点击
 */
public class TimeCount extends CountDownTimer {
    private TextView button;

    public TimeCount(TextView button) {
        super(60000, 1000);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The view is disabled on each tick, and the countdown begins only when the caller calls
        // start().
        button.setClickable(false);
        button.setText(millisUntilFinished / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取");
        button.setClickable(true);
    }
}
