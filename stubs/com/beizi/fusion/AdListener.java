// Stand-in for com.beizi.fusion.AdListener (BeiZi ad SDK, not served by any registry): the splash ad's events.
package com.beizi.fusion;

public interface AdListener {

    void onAdLoaded();

    void onAdShown();

    void onAdFailedToLoad(int errorCode);

    void onAdClicked();

    void onAdClosed();

    void onAdTick(long millisUntilFinished);
}
