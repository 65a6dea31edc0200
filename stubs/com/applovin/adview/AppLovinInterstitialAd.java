// Stand-in for AppLovin's ad SDK, which can't be reached here: plain local ads, each shown as a dialog.
package com.applovin.adview;

import android.content.Context;
import com.applovin.sdk.AppLovinSdk;

public class AppLovinInterstitialAd {
    /**
     * The sdk argument is ignored here, unlike in AppLovin's create.
     */
    public static AppLovinInterstitialAdDialog create(AppLovinSdk sdk, Context context) {
        return new AppLovinInterstitialAdDialog(context);
    }
}
