/*
 * Loads and shows AdMob rewarded ads through one shared instance and reports results by callback.
 * One path returns the loaded ad, or null when offline or when loading fails. The other path loads
 * the ad and shows it at once behind a ResumeLoadingDialog. While an ad is showing, the
 * full-screen and reward callbacks update the shared state field; the listener receives that value
 * on dismissal or show failure, and then it is reset to FALSE.
 */
package uk.valtavo.ip.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.isNetworkAvailable

class RewardedAdClass() {

    /**
     * Set only after a successful load in loadAndShowRewardedAd; the show methods use their
     * parameter instead.
     */
    private var rewardedAd: RewardedAd? = null
    private val TAG = "RewardedAdClass"
    /**
     * Result of the current show, passed to the listener on dismissal or show failure.
     */
    var state: STATES = STATES.FALSE
    /**
     * Latest loading dialog, kept so the callbacks can dismiss it; each new show or load replaces
     * it.
     */
    var dialog: ResumeLoadingDialog? = null

    /**
     * When offline, the listener gets null at once, before this method returns; otherwise the load
     * callback passes the ad or null later.
     */
    fun loadAndReturnRewardAd(activity: Activity, rewardAdId: String, listener: (RewardedAd?) -> Unit){

        if (!activity.isNetworkAvailable()) {
            showTagRewarded("loadAndReturnRewardAd: internet not available")
            listener(null)
        } else {
            val adRequest = AdRequest.Builder().build()
            RewardedAd.load(activity,
                rewardAdId, adRequest,
                object : RewardedAdLoadCallback() {
                    override fun onAdFailedToLoad(adError: LoadAdError) {
                        showTagRewarded("loadAndReturnRewardAd: onAdFailedToLoad")
                        listener(null)
                    }

                    override fun onAdLoaded(ad: RewardedAd) {
                        showTagRewarded("loadAndReturnRewardAd: onAdLoaded")
                        listener(ad)
                    }
                }
            )
        }

    }

    /**
     * The listener gets EARNED after a reward, FALSE on a dismissal without one because
     * onAdShowedFullScreenContent resets state, and LOADED if showing fails.
     */
    fun showLoadedRewardAd(activity: Activity, rewardedAd: RewardedAd, listener: (STATES) -> Unit){
        showTagRewarded("nowLoadAndShowRewardAgainRequest function called")
        state = STATES.LOADED

        dialog = ResumeLoadingDialog(activity)
        dialog?.show()

        rewardedAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showTagRewarded("onAdDismissedFullScreenContent")
                    dialog?.dismiss()
                    // Runs before the reset so the listener sees EARNED rather than FALSE.
                    listener(state)
                    state = STATES.FALSE
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showTagRewarded("onAdFailedToShowFullScreenContent")
                    dialog?.dismiss()
                    listener(state)
                    state = STATES.FALSE
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showTagRewarded("onAdShowedFullScreenContent")
                    state = STATES.FALSE
                }
            }

        rewardedAd.show(activity) {
            // Fires before dismissal, so the dismissal callback reports EARNED.
            state = STATES.EARNED
            dialog?.dismiss()
        }

    }

    fun loadAndShowRewardedAd(
        activity: Activity,
        listener: (STATES) -> Unit
    ) {

        // When offline, FALSE is reported synchronously, and no dialog is shown and no request is
        // made.
        if (!activity.isNetworkAvailable()) {
            showTagRewarded("internet not available")
            state = STATES.FALSE
            listener(state)
            return
        }

        // Stays up through loading and display; it is dismissed on load failure or when
        // showRewardAd reports.
        dialog = ResumeLoadingDialog(activity)
        dialog?.show()

        val adRequest = AdRequest.Builder().build()

        RewardedAd.load(activity, activity.getString(R.string.REWARDED_AD_UNIT_ID), adRequest,
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    showTagRewarded("Rewarded Ad Fail to load")
                    dialog?.dismiss()
                    state = STATES.FALSE
                    listener(state)
                }

                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                    state = STATES.LOADED

                    // Forwards EARNED, IN_PROGRESS if the ad was shown without a reward, or LOADED
                    // if showing failed.
                    showRewardAd(activity,ad){
                        dialog?.dismiss()
                        listener(it)
                    }
                    showTagRewarded("Rewarded Ad loaded successfully")
                }
            })
    }


    /**
     * Shows no dialog and sets IN_PROGRESS when the ad appears, so a dismissal without a reward
     * reports IN_PROGRESS.
     */
    fun showRewardAd(
        ctx: Activity,
        rewardedAd: RewardedAd,
        listener: (STATES) -> Unit
    ) {

        showTagRewarded("nowLoadAndShowRewardAgainRequest function called")
        state = STATES.LOADED

        rewardedAd.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    showTagRewarded("onAdDismissedFullScreenContent")

                    listener(state)

                    state = STATES.FALSE

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    super.onAdFailedToShowFullScreenContent(adError)
                    showTagRewarded("onAdFailedToShowFullScreenContent")

                    listener(state)

                    state = STATES.FALSE
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    showTagRewarded("onAdShowedFullScreenContent")

                    state = STATES.IN_PROGRESS
                }
            }

        rewardedAd.show(ctx) {
            state = STATES.EARNED
        }


    }


    private fun showTagRewarded(msg: String) {
        Log.d(TAG, msg)
    }


    companion object {
        private var instance: RewardedAdClass? = null

        /**
         * The second null check inside the lock stops two threads that both saw null from creating
         * two instances.
         */
        fun getInstance(): RewardedAdClass {
            return instance ?: synchronized(this) {
                instance ?: RewardedAdClass().also { instance = it }
            }
        }

        /**
         * FALSE doubles as the idle value and as the result for offline, load failure and a
         * dismissal without a reward in showLoadedRewardAd.
         */
        enum class STATES{
            FALSE,
            IN_PROGRESS,
            LOADED,
            EARNED
        }
    }
}
