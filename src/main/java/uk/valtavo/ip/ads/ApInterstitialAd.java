/*
 * Wraps an interstitial ad with a status: setting a non-null ad marks it loaded, and setting null
 * puts it back to the initial state, so isNotReady stays true until a real ad is set.
 */
package uk.valtavo.ip.ads;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public class ApInterstitialAd {

    private InterstitialAd interstitialAd;
    private StatusAd status = StatusAd.AD_INIT;

    public void setInterstitialAd(InterstitialAd interstitialAd) {
        this.interstitialAd = interstitialAd;
        status = interstitialAd != null ? StatusAd.AD_LOADED : StatusAd.AD_INIT;
    }

    public InterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    public boolean isNotReady() {
        return status != StatusAd.AD_LOADED;
    }
}
