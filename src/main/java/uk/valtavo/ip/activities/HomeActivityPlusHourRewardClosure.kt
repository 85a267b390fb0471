/*
 * Maps each state of a rewarded ad to a one-hour reward outcome. A hint toast shows while the ad
 * is in progress, and a success dialog granting 60 minutes appears once the reward is earned.
 * FALSE or any other state gives a generic error toast.
 */
package uk.valtavo.ip.activities

import uk.valtavo.ip.R
import uk.valtavo.ip.ads.RewardedAdClass
import uk.valtavo.ip.dialogs.AddTimeSuccessDialog
import uk.valtavo.ip.extensions.addTimeInMinutes
import uk.valtavo.ip.extensions.toast

class HomeActivityPlusHourRewardClosure(private val activity: HomeActivity) : (RewardedAdClass.Companion.STATES) -> Unit {
    override fun invoke(state: RewardedAdClass.Companion.STATES) {
        when (state) {
            RewardedAdClass.Companion.STATES.IN_PROGRESS -> {
                activity.toast(activity.getString(R.string.watch_ad_to_get_reward))
            }
            RewardedAdClass.Companion.STATES.EARNED -> {
                // The 60 shown by the dialog and the 60 added below must stay equal so the
                // displayed and granted time agree.
                AddTimeSuccessDialog(activity, 60) {
                    activity.addTimeInMinutes(60)
                }
            }
            RewardedAdClass.Companion.STATES.FALSE -> {
                activity.toast(activity.getString(R.string.something_went_wrong))
            }
            else -> {
                activity.toast(activity.getString(R.string.something_went_wrong))
            }
        }
    }
}
