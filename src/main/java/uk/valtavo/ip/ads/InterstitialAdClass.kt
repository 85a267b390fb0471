/*
 * Loads AdMob interstitials and shows them behind a full-screen loading dialog, through one shared
 * instance. loadInterstitialAd fills mInterstitialAd and retries failed loads.
 * showInterstitialAdNew shows that ad after a delay, reloads after dismissal, and can report a
 * failure when no show callback arrives in time. The splash pair works differently: it loads from
 * a high-priority ad unit, then a low-priority one, into an ApInterstitialAd that the caller holds
 * and passes back to showInterSplashPriorityAd. loadInterstitialAd must run before any show with a
 * failListener, because it creates the handler that the timeout check uses.
 */
package uk.valtavo.ip.ads

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import uk.valtavo.ip.R

open class InterstitialAdClass {
    private val logTag = "interstitialAdFlow"

    /**
     * Callers can read this but only this class writes it: it is set on load and cleared on
     * dismissal, on show failure or by the runnable below.
     */
    @Volatile
    var mInterstitialAd: InterstitialAd? = null
        private set
    private var loadingDialog: Dialog? = null

    companion object {
        /**
         * This count lives in the companion, so every load chain shares it, and a successful load
         * does not reset it.
         */
        var failCounter: Int = 0

        @Volatile
        private var instance: InterstitialAdClass? = null

        /**
         * Double-checked locking: the unlocked read skips the lock once instance is set, and the
         * second check inside the lock stops two threads from each creating an instance.
         */
        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: InterstitialAdClass().also { instance = it }
            }
    }

    private fun showInterstitialAdLogDanish(text: String) {
        Log.d("InterstitialAdLog", text)
    }

    fun loadInterstitialAd(context: Context) {
        // The handler is bound to the calling thread's Looper, and the !! throws on a thread that
        // has none.
        handler = Handler(Looper.myLooper()!!)
        showInterstitialAdLogDanish("Loading Ad ...")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(context, context.getString(R.string.INTERSTITIAL_AD_UNIT_ID), adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    mInterstitialAd = null
                    // With failCounter at 0, a failure sets it to 1 and reloads, a second failure
                    // sets it to 2 and reloads, and a third resets it to 0 and stops, so there are
                    // three attempts in all.
                    if(failCounter<2){ failCounter++; loadInterstitialAd(context) }
                    else{ failCounter=0 }
                    showInterstitialAdLogDanish("Ad failed to load because $loadAdError")
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    mInterstitialAd = interstitialAd
                    showInterstitialAdLogDanish("Ad successfully loaded")
                }
            })
    }

    /**
     * This is set only by showInterstitialAdNew when a fail listener is given, and the runnable
     * invokes the latest one.
     */
    private var failListener: (() -> Unit)? = null
    private lateinit var handler: Handler
    /**
     * It is cleared just before each show and set by the show or show-failure callback; the
     * runnable checks it 1000 ms later.
     */
    private var someOpPerformed = false

    // Fallback: if the ad neither showed nor failed shortly after show(), drop it and report a failure
    private val runnable = Runnable {
        showInterstitialAdLogDanish("checking safe operation ... ")
        // Dismissal is not checked here because it can only follow a show, which has already set
        // the flag.
        if (!someOpPerformed) {
            showInterstitialAdLogDanish("safe operation needed , performing")
            mInterstitialAd = null
            dismissLoadingDialog()
            failListener?.invoke()
        } else {
            showInterstitialAdLogDanish("safe operation not needed")
        }
    }

    fun showInterstitialAdNew(
        activity: Activity,
        closeListener: (() -> Unit)?=null,
        failListener: (() -> Unit)?=null,
        showListener: (() -> Unit)?=null
    ) {
        showInterstitialAdLogDanish("Showing Ad ...")
        // A local copy, so the delayed show below uses this ad even if mInterstitialAd changes in
        // the meantime.
        val interstitialAd = mInterstitialAd
        if (interstitialAd != null) {
            showInterstitialAdLogDanish("Ad is not null , Calling show and setting listener ...")
            // The dialog covers the 1200 ms wait before show. The showed or failed callback
            // removes it, or the runnable does.
            showLoadingDialog(activity)
            interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showInterstitialAdLogDanish("Ad closed by user")
                    mInterstitialAd = null
                    // The next ad is requested on dismissal, using the activity as context, before
                    // closeListener runs.
                    loadInterstitialAd(activity)
                    isInterstitialAdOnScreen = false
                    closeListener?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Marks the attempt as handled so the runnable does not report this failure a
                    // second time.
                    someOpPerformed = true
                    showInterstitialAdLogDanish("Ad failed to show")
                    mInterstitialAd = null
                    dismissLoadingDialog()
                    failListener?.invoke()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showInterstitialAdLogDanish("Ad successfully showed")
                    isInterstitialAdOnScreen = true
                    someOpPerformed = true
                    dismissLoadingDialog()
                    showListener?.invoke()
                }
            }
            // Handler() with no argument binds to the current thread's Looper. After 1200 ms the
            // ad is shown. When a failListener exists, the timeout check is rescheduled for 1000
            // ms, and any earlier pending check is removed first so only the latest show is
            // checked.
            Handler().postDelayed({
                    someOpPerformed = false
                    interstitialAd.show(activity)
                    if (failListener != null) {
                        showInterstitialAdLogDanish("applying safe listener ... ")
                        this.failListener = failListener
                        handler.removeCallbacks(runnable)
                        handler.postDelayed(runnable, 1000)
                    }else{
                        showInterstitialAdLogDanish("safe listener not required ... ")
                    }
            }, 1200)
        } else {
            showInterstitialAdLogDanish("Ad is null , not showing ...")
            // With no ad ready, a load is started and the failure is reported at once;
            // closeListener and showListener are not called.
            loadInterstitialAd(activity)
            failListener?.invoke()
        }
    }
    private fun showLoadingDialog(activity: Activity) {
        // Any earlier dialog is dismissed first, so at most one is showing. Making it
        // non-cancelable stops a back press from closing it during the wait.
        dismissLoadingDialog()
        loadingDialog = Dialog(activity, R.style.AppTheme)
        loadingDialog!!.setContentView(R.layout.dialog_resume_loading)
        loadingDialog!!.setCancelable(false)
        if (!loadingDialog!!.isShowing) {
            loadingDialog!!.show()
        }
    }

    private fun dismissLoadingDialog() {
        try {
            // The reference is cleared only when the dialog was showing, and exceptions thrown by
            // dismiss are swallowed.
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
                loadingDialog = null
            }
        } catch (e: Exception) {
        }
    }


    /**
     * loadListener gets exactly one call: the wrapper holding the high-priority ad, or else the
     * low-priority one, or null when both fail.
     */
    fun loadInterSplashPriorityAd(
        context: Context,
        interAdIdHigh: String,
        interAdIdLow: String,
        loadListener: ((ApInterstitialAd?) -> Unit)? = null
    ) {
        // This is a var so that the branch where both loads fail can replace the wrapper with null
        // before reporting.
        var apInterstitialAd: ApInterstitialAd? = ApInterstitialAd()
        showInterstitialAdLogDanish("loadInterSplashPriority ...")
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            context,
            interAdIdHigh,
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    showInterstitialAdLogDanish("loadInterSplashPriority: HighAd failed error:$loadAdError")
                    showInterstitialAdLogDanish("loadInterSplashPriority: loadLowInterstitialAd ...")
                    // The low-priority unit is requested only after the high-priority one fails,
                    // never in parallel.
                    InterstitialAd.load(
                        context,
                        interAdIdLow,
                        AdRequest.Builder().build(),
                        object : InterstitialAdLoadCallback() {
                            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                                showInterstitialAdLogDanish("LowAd failed error: $loadAdError")
                                apInterstitialAd = null
                                loadListener?.invoke(apInterstitialAd)
                            }

                            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                                showInterstitialAdLogDanish("loadInterSplashPriority: LowAd successfully loaded")
                                apInterstitialAd?.setInterstitialAd(interstitialAd)
                                loadListener?.invoke(apInterstitialAd)
                            }
                        })
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    showInterstitialAdLogDanish("loadInterSplashPriority: HighAd successfully loaded")
                    apInterstitialAd?.setInterstitialAd(interstitialAd)
                    loadListener?.invoke(apInterstitialAd)
                }
            }
        )
    }

    fun showInterSplashPriorityAd(
        activity: Activity,
        interstitialAd: ApInterstitialAd?,
        successListener: (() -> Unit)? = null,
        failListener: (() -> Unit)? = null
    ) {
        // A missing or not-ready ad calls successListener, not failListener, so the caller's flow
        // carries on as if the ad had finished.
        if (interstitialAd == null || interstitialAd.isNotReady()) {
            showInterstitialAdLogDanish("showHighOrLowInterstitialAd: ApInterstitialAd is not ready")
            successListener ?.invoke()
            return
        }
        interstitialAd.getInterstitialAd()?.let {
            showInterstitialAdLogDanish("showHighOrLowInterstitialAd: Ad not null, show and set listener...")
            showLoadingDialog(activity)
            // Unlike showInterstitialAdNew, nothing is reloaded here and no timeout check is
            // scheduled. On a show failure, the ad stays in the wrapper.
            it.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showInterstitialAdLogDanish("Ad closed by user")
                    isInterstitialAdOnScreen = false
                    interstitialAd.setInterstitialAd(null)
                    successListener?.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    showInterstitialAdLogDanish("Ad failed to show")
                    dismissLoadingDialog()
                    failListener?.invoke()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showInterstitialAdLogDanish("Ad successfully showed")
                    isInterstitialAdOnScreen = true
                    IsSplashShowed = true
                    // The dialog stays up for 1500 ms after the ad appears, and is removed on the
                    // main looper.
                    val handler = Handler(Looper.getMainLooper())
                    handler.postDelayed({
                        dismissLoadingDialog()
                    }, 1500)

                }
            }
            Handler().postDelayed({
                // The cast requires an AppCompatActivity. If the activity is not resumed after
                // 1000 ms, the dialog is removed and the ad is not shown, and no listener is
                // called in that case.
                val currentState = (activity as AppCompatActivity).lifecycle.currentState
                if (currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    showInterstitialAdLogDanish("RESUMED show add...")
                    it.show(activity)
                } else {
                    showInterstitialAdLogDanish("not RESUMED show add...")
                    dismissLoadingDialog()
                }
            }, 1000)
        }
    }


}
