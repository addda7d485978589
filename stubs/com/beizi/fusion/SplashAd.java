// Stand-in for com.beizi.fusion.SplashAd (BeiZi ad SDK, not served by any registry): there is no ad network,
// so right after construction (posted on the main thread) the splash ad reports onAdFailedToLoad and the
// launcher goes on; cancel() drops the report if it has not run yet.
package com.beizi.fusion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class SplashAd {

    /** 没有广告可填充 */
    public static final int ERROR_NO_AD = -1;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAd(Context context, ViewGroup adContainer, View skipView, String adUnitId,
                    final AdListener listener, long totalTime) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_NO_AD);
            }
        });
    }

    public void setSplashClickEyeListener(SplashClickEyeListener listener) {
    }

    public void cancel(Context context) {
        handler.removeCallbacksAndMessages(null);
    }

    /** 点睛（开屏缩小到角落）动画的事件；没有广告就没有这个动画 */
    public interface SplashClickEyeListener {

        void onSplashClickEyeAnimationFinish();

        void isSupportSplashClickEye(boolean isSupport);
    }
}
