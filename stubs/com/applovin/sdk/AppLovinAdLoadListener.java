// Stand-in for AppLovin's ad SDK, which can't be reached here: plain local ads, each shown as a dialog.
package com.applovin.sdk;

public interface AppLovinAdLoadListener {
    void adReceived(AppLovinAd ad);

    void failedToReceiveAd(int errorCode);
}
