/*
 * Loads a native ad from one of two ad units and fills an inflated NativeAdView with it.
 * loadHighOrLowNativeAd tries the high unit and asks the low one only after the high load fails.
 * It reports which unit served the ad, or null with FAILED when both fail. The caller then hands
 * the ad to showLoadedNativeAd with a layout that holds the four ad views looked up there.
 */
package uk.valtavo.ip.ads

import android.app.Activity
import android.view.LayoutInflater
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.beGone

fun loadHighOrLowNativeAd(
    activity: Activity,
    highId: String,
    lowId: String,
    callback: (NativeAd?, NativeType) -> Unit
) {
    // Example: the high load fails and the low one loads, so the callback gets (ad, LOW); a
    // successful load never starts the next one.
    loadNativeAd(activity, highId, { callback(it, NativeType.HIGH) }) {
        loadNativeAd(activity, lowId, { callback(it, NativeType.LOW) }) {
            callback(null, NativeType.FAILED)
        }
    }
}

private fun loadNativeAd(activity: Activity, adId: String, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) {
    AdLoader.Builder(activity, adId)
        .forNativeAd { onLoaded(it) }
        .withAdListener(object : AdListener() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                onFailed()
            }
        })
        .build()
        .loadAd(AdRequest.Builder().build())
}

fun showLoadedNativeAd(activity: Activity, frame: FrameLayout, layoutRes: Int, nativeAd: NativeAd) {
    // Not attached yet: the frame gets the view only after its assets are set and registered.
    val adView = LayoutInflater.from(activity).inflate(layoutRes, frame, false) as NativeAdView
    adView.headlineView = adView.findViewById<TextView>(R.id.ad_headline).apply { text = nativeAd.headline }
    adView.bodyView = adView.findViewById<TextView>(R.id.ad_body).apply { text = nativeAd.body }
    adView.callToActionView = adView.findViewById<Button>(R.id.ad_call_to_action).apply { text = nativeAd.callToAction }
    adView.iconView = adView.findViewById<ImageView>(R.id.ad_app_icon).apply {
        // Without an icon image the icon view is hidden instead of being left blank.
        nativeAd.icon?.drawable?.let { setImageDrawable(it) } ?: beGone()
    }
    adView.setNativeAd(nativeAd)
    // Clears any earlier ad, so the frame holds one ad view at a time.
    frame.removeAllViews()
    frame.addView(adView)
}
