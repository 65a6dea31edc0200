// Stand-in for AppLovin's ad SDK, which can't be reached here: plain local ads, each shown as a dialog.
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;
import com.applovin.sdk.AppLovinAd;

public class AppLovinInterstitialAdDialog {
    private final Context context;

    AppLovinInterstitialAdDialog(Context context) {
        this.context = context;
    }

    /**
     * Shows a fixed text dialog and ignores ad, unlike AppLovin's full-screen ad.
     */
    public void showAndRender(AppLovinAd ad) {
        new AlertDialog.Builder(context).setTitle("Ad").setMessage("Interstitial ad")
                .setPositiveButton("Close", null).show();
    }
}
