package uk.valtavo.ip.activities

import uk.valtavo.ip.ads.loadAndShowRewardedAd

internal class HomeActivityHandleClicksClosure4x1(
    private val activity: HomeActivity
) : (Boolean) -> Unit {

    override fun invoke(reward: Boolean) {

        if (reward) {

            activity.loadAndShowRewardedAd(
                HomeActivityHandleClicksClosure4x1x1(activity)
            )
        }
    }
}
