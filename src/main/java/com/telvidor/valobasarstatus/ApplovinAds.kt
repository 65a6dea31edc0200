/*
 * Wraps the AppLovin SDK for one activity. Each call asks the SDK's single shared ad service for
 * an interstitial and can show it over that activity as soon as it arrives.
 */
package com.telvidor.valobasarstatus

import android.app.Activity
import com.applovin.adview.AppLovinInterstitialAd
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener
import com.applovin.sdk.AppLovinAdSize
import com.applovin.sdk.AppLovinSdk

class ApplovinAds(val activity: Activity) {

    // Loads the next interstitial; with "show" it is shown as soon as it arrives.
    fun load_Applovin_Interstitial(show: String) {
        val sdk = AppLovinSdk.getInstance(activity)
        sdk.adService.loadNextAd(AppLovinAdSize.INTERSTITIAL, object : AppLovinAdLoadListener {
            override fun adReceived(ad: AppLovinAd) {
                // Only the exact string "show" displays the ad; any other value, such as "load",
                // receives it and leaves it unshown here.
                if (show == "show") {
                    AppLovinInterstitialAd.create(sdk, activity).showAndRender(ad)
                }
            }

            override fun failedToReceiveAd(errorCode: Int) {
            }
        })
    }
}
