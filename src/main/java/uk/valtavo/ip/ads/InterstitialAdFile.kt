/*
 * Extension functions on Context and Activity hand interstitial ad loading and showing to the
 * shared InterstitialAdClass.getInstance() object, with top-level flags as state shared between
 * callers. The splash path has an order: loadInterSplashPriority sets isLoadIsCalled once its
 * callback runs, and checkInterSplashPriorityFail does nothing before then. A splash ad is shown
 * only while the app process is at least RESUMED; otherwise the fail listener runs at once.
 */
package uk.valtavo.ip.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner

var IsSplashShowed = false
val TAG = "splashTag"
var isInterstitialAdOnScreen = false
var isLoadIsCalled = false

fun Context.loadAdmobInterstitial() {
    InterstitialAdClass.getInstance().loadInterstitialAd(this)
}

fun Activity.showAdmobInterstitial(
    closeListener: (() -> Unit)? = null,
    failListener: (() -> Unit)? = null,
    showListener: (() -> Unit)? = null
) {
    InterstitialAdClass.getInstance().showInterstitialAdNew(this, closeListener, failListener, showListener)
}

fun Activity.loadInterSplashPriority(
    interAdIdHigh: String,
    interAdIdLow: String,
    successListener: ((ApInterstitialAd?) -> Unit)? = null
) {
    InterstitialAdClass.getInstance().loadInterSplashPriorityAd(this,interAdIdHigh, interAdIdLow){ ad ->
        isLoadIsCalled = true
        successListener?.let { it(ad) }
    }
}


fun Activity.showInterSplashPriorityAd(
    interstitialAd: ApInterstitialAd?,
    successListener: (() -> Unit)? = null,
    failListener: (() -> Unit)? = null
) {
    if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
        InterstitialAdClass.getInstance().showInterSplashPriorityAd(this,interstitialAd,
            successListener, failListener)
    } else {
        Log.d(TAG, "showHighAdmobInterstitial: !!Lifecycle.State.RESUMED")
        failListener?.let { it() }
    }
}

fun Activity.checkInterSplashPriorityFail(
    interstitialAd: ApInterstitialAd?,
    successListener: (() -> Unit)? = null
) {
    // The ad is shown only after a load callback has run and while IsSplashShowed is still false;
    // otherwise the call just logs.
    if (isLoadIsCalled) {
        if (IsSplashShowed) {
            Log.d("MySplashActivity", "checkInterSplashPriorityFail: IsSplash Showed")
        } else {
            // The same listener handles both the shown and the failed case
            InterstitialAdClass.getInstance().showInterSplashPriorityAd(this,interstitialAd, successListener, successListener)
        }
    } else {
        Log.d(TAG, "checkInterSplashPriorityFail: isLoadIsCalled=false")
    }
}
