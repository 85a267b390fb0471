/*
 * Runs the splash screen: it shows a banner when online without a VPN, fetches remote config to
 * hand the servers base URL to ApplicationClass, preloads a native ad for first runs, and asks for
 * notification permission. The permission result starts navigation, either by loading a priority
 * interstitial after 3.5 seconds or by waiting 3 seconds offline. interSplashAd is shared between
 * that delayed load callback and onResume, where checkInterSplashPriorityFail can also lead to
 * startMain. startMain chooses the next screen from introDone and finishes the splash.
 */
package uk.valtavo.ip.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.get
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.ads.ApInterstitialAd
import uk.valtavo.ip.ads.BannerState
import uk.valtavo.ip.ads.checkInterSplashPriorityFail
import uk.valtavo.ip.ads.loadAdmobInterstitial
import uk.valtavo.ip.ads.loadHighOrLowNativeAd
import uk.valtavo.ip.ads.loadInterSplashPriority
import uk.valtavo.ip.ads.showBannerAdmob
import uk.valtavo.ip.ads.showInterSplashPriorityAd
import uk.valtavo.ip.databinding.ActivitySplashBinding
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.getServerImageFromAssets
import uk.valtavo.ip.extensions.isNetworkAvailable
import uk.valtavo.ip.extensions.setCurrentLocale
import uk.valtavo.ip.extensions.toast
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.serverSide.RemoteDatabase
import uk.valtavo.ip.vpn.Constant

class SplashActivity : BaseClass<ActivitySplashBinding>() {
    override val TAG = "splashTag"
    /**
     * Obtained once when the activity object is constructed, before onCreate runs.
     */
    private val remoteConfig: FirebaseRemoteConfig = getRemoteConfig()

    /**
     * Stays null until the delayed load callback stores the loaded ad; onResume reads it on every
     * resume.
     */
    var interSplashAd: ApInterstitialAd? = null

    override fun getViewBinding() = ActivitySplashBinding.inflate(layoutInflater)

    override fun onStart() {
        super.onStart()
        // Runs on every start, including a return from the background, so the locale is reapplied
        // each time.
        setCurrentLocale(this)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Load country image from assets
        getServerImageFromAssets(this, "uk.png") { drawable ->
            binding.imageViewLogo.setImageDrawable(drawable)
        }

        // Ads are requested only with a network and no active VPN; otherwise the banner layout is
        // hidden at once.
        if (isNetworkAvailable() && !Constant.isVpnConnected) {
            showBannerAdmob(
                binding.bannerAdView.bannerContainer, this, getString(R.string.banner_ad_id)
            ) { state ->

                if (state == BannerState.LOADED) {
                    // On LOADED the shimmer placeholder is swapped for the real container; any
                    // other state hides the whole banner layout.
                    binding.bannerAdViewLyt.beVisible()
                    binding.bannerAdView.flShimemr.beGone()
                    binding.bannerAdView.bannerContainer.beVisible()
                } else {
                    binding.bannerAdViewLyt.beGone()
                }
            }
        } else {
            binding.bannerAdViewLyt.beGone()
        }

        // The listener is tied to this activity, and the base URL is read whether or not the fetch
        // succeeded, so a failed fetch still passes the last activated or default value on.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Log.d("splashConfiguration", "Config.Fetch isSuccessful")
            } else {
                Log.d("splashConfiguration", "Config.Fetch !isSuccessful")
            }
            // Read the servers base URL from remote config
            val baseUrl = remoteConfig["servers_base_url"].asString()
            Log.d("splashConfiguration", "baseUrl= $baseUrl")
            // Call ApplicationClass to fetch servers
            ApplicationClass.instance?.getServers(baseUrl)
        }

        // The native ad is preloaded only when the intro is not done, which is also when startMain
        // opens LanguageActivity.
        if (!this.baseConfig.introDone) {
            loadNativeAd()
        }
        loadAdmobInterstitial()
        // All navigation runs inside this callback; a denied permission only shows a toast and the
        // flow continues.
        this.handleNotificationPermission { accepted ->
            if (!accepted) {

                toast(getString(R.string.post_notification_permission_required))
            }


            if (isNetworkAvailable() && !Constant.isVpnConnected) {
                // In this branch the screen changes only through the ad's first callback or
                // through onResume, not through a timer.
                Handler(Looper.getMainLooper()).postDelayed({

                    loadInterSplashPriority(
                        getString(R.string.inter_splash_high),
                        getString(R.string.inter_splash_low)
                    ) { ad ->
                        interSplashAd = ad

                        Log.w(TAG, "loadAdmobInterstitialPriority successful")
                        // If the app is not in the foreground, the ad stays in interSplashAd
                        // unshown and only onResume's check can act on it.
                        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                            showInterSplashPriorityAd(interSplashAd, {
                                startMain()
                            }, {
                                Log.w(TAG, "showInterSplashPriorityAd fail listener invoked")
                            })
                        } else {
                            Log.w(
                                TAG,
                                "!!Lifecycle.State.RESUMED"
                            )
                        }
                    }
                }, 3500)

            } else {
                // Offline or on a VPN, no interstitial is tried and the screen changes after a
                // fixed 3000 ms.
                Handler(Looper.getMainLooper()).postDelayed({
                    startMain()
                }, 3000)
            }
        }

    }

    override fun onResume() {
        super.onResume()
        checkInterSplashPriorityFail(interSplashAd) {
            Log.e(TAG, "checkInterSplashPriorityFail successfully showed ")
            startMain()
        }
    }

    /**
     * Both branches call finish, so the splash is not left on the back stack.
     */
    fun startMain() {
        if (!this.baseConfig.introDone) {
            startActivity(Intent(this, LanguageActivity::class.java))
            finish()
        } else {
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }

    private fun loadNativeAd() {
        if (isNetworkAvailable()) {
            loadHighOrLowNativeAd(
                this,
                getString(R.string.native_language_high),
                getString(R.string.native_language_low)
            ) { nativeAd, adType ->
                Log.d(
                    "nativeAdFlow", "LanguageLoaded: nativeAd:${nativeAd}  adType:${adType}"
                )
                // A null is posted whenever no ad is available, including the offline branch, so
                // the value is always set.
                if (nativeAd != null) {
                    ApplicationClass.instance?.nativeLanguage?.postValue(nativeAd)
                } else {
                    ApplicationClass.instance?.nativeLanguage?.postValue(null)
                }
            }
        } else {
            ApplicationClass.instance?.nativeLanguage?.postValue(null)
        }
    }


    /**
     * Passes the model from RemoteDatabase to the callback unchanged, with null when none arrived.
     */
    private fun getServersList(callback: (MainServerModel?) -> Unit) {
        RemoteDatabase.getAllServers(this) { model ->
            Log.d("hdydhdddd", "RemoteDatabase getAllServers: $model ")

            if (model != null) {
                callback(model)
            } else {
                callback(null)
            }
        }
    }


}
