/*
 * Builds an adaptive AdMob banner sized to the screen width and puts it into a caller-supplied
 * container once it loads. showBannerAdmob creates the view and sizes it through getAdSize, which
 * picks display metrics by API level, then starts the load. setAdListener reports each result as a
 * BannerState.
 */
package uk.valtavo.ip.ads

import android.content.Context
import android.os.Build
import android.util.DisplayMetrics
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/**
 * Each call makes a new AdView, and the container's previous children stay until this one loads.
 */
fun showBannerAdmob(
    myView: FrameLayout,
    context:Context,
    bannerId: String,
    adCallBack: ((BannerState) -> Unit)? = null
) {
    val admobView = AdView(context)
    admobView.adUnitId = bannerId
    admobView.adSize = getAdSize(context)
    val adRequest = AdRequest.Builder().build()
    admobView.loadAd(adRequest)
    // The optional callback is wrapped here because setAdListener takes a non-null one.
    setAdListener(admobView, myView) {
        adCallBack?.invoke(it)
    }
}

private fun setAdListener(
    admobView: AdView,
    myView: FrameLayout,
    adCallBack: (BannerState) -> Unit
){
    admobView.adListener = object : AdListener() {
        override fun onAdLoaded() {
            adCallBack(BannerState.LOADED)
            // Clearing the container first keeps only one banner in it across repeated calls; on
            // failure the container is left as it was.
            myView.removeAllViews()
            myView.addView(admobView)
        }

        override fun onAdFailedToLoad(adError : LoadAdError) {
            adCallBack(BannerState.FAILED)
        }
    }
}

private fun getAdSize(context: Context): AdSize {

    val outMetrics = findRelevantOutMetrics(context)

    val widthPixels = outMetrics.widthPixels.toFloat()
    val density = outMetrics.density

    // Pixel width divided by density gives dp: 1080 px at density 2.75 gives 392.7, which is
    // truncated to 392.
    val adWidth = (widthPixels / density).toInt()

    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)

}

@Suppress("DEPRECATION")
private fun findRelevantOutMetrics(context: Context): DisplayMetrics {

    return when {
        androidVersionIs11OrAbove() -> {
            getOutMetricsForApiLevel30orAbove(context)
        }
        else -> {
            getOutMetricsForOtherVersions(context)
        }
    }
}

private fun androidVersionIs11OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

@RequiresApi(Build.VERSION_CODES.R)
private fun getOutMetricsForApiLevel30orAbove(context: Context): DisplayMetrics {

    // If display is null, the metrics keep their zero defaults, so getAdSize computes 0f/0f, which
    // toInt turns into 0.
    val display = context.display
    val outMetrics = DisplayMetrics()
    display?.getRealMetrics(outMetrics)

    return outMetrics
}

private fun getOutMetricsForOtherVersions(context: Context): DisplayMetrics {

    return context.resources.displayMetrics
}
