/*
 * Activity extensions that forward each call to the shared RewardedAdClass instance and pass its
 * result straight to the caller's callback.
 */
package uk.valtavo.ip.ads

import android.app.Activity
import com.google.android.gms.ads.rewarded.RewardedAd

fun Activity.loadAndReturnRewardAd(rewardAdId: String, adResult: (RewardedAd?) -> Unit) {
    RewardedAdClass.getInstance().loadAndReturnRewardAd(this,rewardAdId){
        adResult(it)
    }
}

fun Activity.showAdmobRewardedAd(rewardedAd: RewardedAd, adResult: (RewardedAdClass.Companion.STATES) -> Unit){
    RewardedAdClass.getInstance().showLoadedRewardAd(this,rewardedAd){
        adResult(it)
    }
}

/**
 * The ad unit id comes from resources; the callback receives FALSE when offline or when loading
 * fails.
 */
fun Activity.loadAndShowRewardedAd(adResult: (RewardedAdClass.Companion.STATES) -> Unit){
    RewardedAdClass.getInstance().loadAndShowRewardedAd(this){
        adResult(it)
    }
}
