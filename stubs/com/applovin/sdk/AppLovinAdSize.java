// Stand-in for AppLovin's ad SDK, which can't be reached here: plain local ads, each shown as a dialog.
package com.applovin.sdk;

public final class AppLovinAdSize {
    public static final AppLovinAdSize INTERSTITIAL = new AppLovinAdSize();
}
