/*
 * Callback that loads and shows a rewarded ad for the home activity only when it receives true;
 * false does nothing.
 */
package uk.valtavo.ip.activities

import uk.valtavo.ip.ads.loadAndShowRewardedAd

internal class HomeActivityPlusHourClosure(
    private val activity: HomeActivity
) : (Boolean) -> Unit {

    override fun invoke(reward: Boolean) {

        if (reward) {

            activity.loadAndShowRewardedAd(
                HomeActivityPlusHourRewardClosure(activity)
            )
        }
    }
}
