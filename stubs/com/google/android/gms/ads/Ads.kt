// Stand-in for Google AdMob's core ad types (not served by any registry): every load succeeds on the
// main looper, and a banner AdView then shows a plain view.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

internal fun onMain(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

class AdRequest private constructor() {
    class Builder { fun build() = AdRequest() }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        /**
         * The height is always 50 for any width, whereas the real method derives it from the
         * device and the given width.
         */
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) = AdSize(width, 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

open class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
}

open class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(error: AdError) {}
}

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: com.google.android.gms.ads.rewarded.RewardItem)
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId = ""
    var adSize: AdSize? = null
    var adListener = AdListener()

    /**
     * Needs no ad unit id or size here; the real AdView throws IllegalStateException if either is
     * unset.
     */
    fun loadAd(request: AdRequest) = onMain {
        val height = (adSize?.height ?: 50) * resources.displayMetrics.density
        removeAllViews()
        addView(View(context), LayoutParams(LayoutParams.MATCH_PARENT, height.toInt()))
        adListener.onAdLoaded()
    }
}

class AdLoader private constructor(private val onAd: (NativeAd) -> Unit) {
    fun loadAd(request: AdRequest) = onMain { onAd(NativeAd("Test ad", "A placeholder native ad", "Open", null)) }

    class Builder(context: Context, adUnitId: String) {
        private var onAd: (NativeAd) -> Unit = {}
        fun forNativeAd(onAd: (NativeAd) -> Unit) = apply { this.onAd = onAd }
        fun withAdListener(listener: AdListener) = this // loads never fail: nothing to report
        fun build() = AdLoader(onAd)
    }
}
