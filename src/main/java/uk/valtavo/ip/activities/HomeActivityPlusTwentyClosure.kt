/*
 * Runs the twenty-minute reward flow for HomeActivity from the result of a connectivity check. It
 * loads and shows a rewarded ad only when online, then maps each ad state to a toast or a reward
 * dialog.
 */
package uk.valtavo.ip.activities

import android.util.Log
import uk.valtavo.ip.R
import uk.valtavo.ip.ads.RewardedAdClass
import uk.valtavo.ip.ads.loadAndShowRewardedAd
import uk.valtavo.ip.dialogs.AddTimeSuccessDialog
import uk.valtavo.ip.extensions.addTimeInMinutes
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.toast

class HomeActivityPlusTwentyClosure(private val activity: HomeActivity) : (Boolean) -> Unit {
    override fun invoke(isInternetConnected: Boolean) {
        // When offline the call returns at once, with no ad and no message.
        if (isInternetConnected) {
            activity.loadAndShowRewardedAd { state ->
                when (state) {
                    RewardedAdClass.Companion.STATES.IN_PROGRESS -> {
                        activity.toast(activity.getString(R.string.watch_ad_to_get_reward))
                    }

                    RewardedAdClass.Companion.STATES.EARNED -> {
                        // Keep this 20 in step with addTimeInMinutes(20). The log line afterwards
                        // reads vpnConnectionStartTime from baseConfig once the minutes are added.
                        AddTimeSuccessDialog(activity, 20) {
                            activity.addTimeInMinutes(20)
                            Log.d("ddddddd", " after time=" + activity.baseConfig.vpnConnectionStartTime)
                        }
                    }

                    // FALSE and any unlisted state both fall to the same error toast.
                    RewardedAdClass.Companion.STATES.FALSE -> {
                        activity.toast(activity.getString(R.string.something_went_wrong))
                    }

                    else -> {
                        activity.toast(activity.getString(R.string.something_went_wrong))
                    }
                }
            }
        }
    }
}
