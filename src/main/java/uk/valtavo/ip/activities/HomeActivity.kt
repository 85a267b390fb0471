package uk.valtavo.ip.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.TrafficStats
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.Formatter
import android.util.Log
import androidx.core.view.GravityCompat
import com.google.firebase.remoteconfig.ktx.get
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.strongswan.android.logic.TrustedCertificateManager
import org.strongswan.android.logic.VpnStateService
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.ads.BannerState
import uk.valtavo.ip.ads.showAdmobInterstitial
import uk.valtavo.ip.ads.showBannerAdmob
import uk.valtavo.ip.databinding.ActivityHomeLayoutBinding
import uk.valtavo.ip.dialogs.FeedbackDialog
import uk.valtavo.ip.dialogs.NetworkAuthenticationDialog
import uk.valtavo.ip.dialogs.NetworkUnavailableDialog
import uk.valtavo.ip.dialogs.NoTimeDialog
import uk.valtavo.ip.dialogs.WatchAdDialog
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.beInvisible
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.getServerImageFromAssets
import uk.valtavo.ip.extensions.isNetworkAvailable
import uk.valtavo.ip.extensions.setCurrentLocale
import uk.valtavo.ip.extensions.toast
import uk.valtavo.ip.helper.getServerPingImage
import uk.valtavo.ip.helper.refreshLanguageListener
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.serverSide.RemoteDatabase
import uk.valtavo.ip.vpn.Constant
import uk.valtavo.ip.vpn.Server

/**
 * Main screen with the connect button, the selected server, the free time left and the traffic
 * speed. It is told about every VPN state change.
 */
class HomeActivity : BaseClass<ActivityHomeLayoutBinding>(), VpnStateService.VpnStateListener {

    override fun getViewBinding() = ActivityHomeLayoutBinding.inflate(layoutInflater)

    private val main get() = binding.mainLyt
    private var server: Server? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept in a field so that onDestroy can tell whether the global listener is still this
     * instance's own lambda.
     */
    private val refreshStrings = { recreate() }
    /**
     * Baseline of the device-wide received and sent byte counters. Each second's speed is the
     * difference from this baseline.
     */
    private var lastTraffic = totalTraffic()

    private fun totalTraffic() = longArrayOf(TrafficStats.getTotalRxBytes(), TrafficStats.getTotalTxBytes())

    // Every second: the free time left counts down while connected, and the traffic speed shows
    private val ticker = object : Runnable {
        override fun run() {
            if (Constant.isVpnConnected) {
                if (!baseConfig.isSubscribed) {
                    // vpnConnectionStartTime is used here as the free time left in ms. Each tick
                    // takes away 1000 and stops at 0, e.g. 2500 → 1500 → 500 → 0.
                    baseConfig.vpnConnectionStartTime = maxOf(0L, baseConfig.vpnConnectionStartTime - 1000)
                    if (baseConfig.vpnConnectionStartTime == 0L) {
                        mService?.disconnect()
                        NoTimeDialog(this@HomeActivity) {}
                    }
                }
                val traffic = totalTraffic()
                // These counters cover all device traffic. maxOf keeps a counter that drops from
                // showing a negative speed. Example: 10_000 then 15_120 shows 5120 bytes per
                // second.
                main.tvDownloadSpeed.text = Formatter.formatShortFileSize(this@HomeActivity, maxOf(0L, traffic[0] - lastTraffic[0])) + "/s"
                main.tvUploadSpeed.text = Formatter.formatShortFileSize(this@HomeActivity, maxOf(0L, traffic[1] - lastTraffic[1])) + "/s"
                lastTraffic = traffic
            } else {
                // The baseline is refreshed while disconnected so the first connected tick doesn't
                // count bytes from the idle period.
                lastTraffic = totalTraffic()
            }
            showTimeLeft()
            // The ticker reschedules itself. onPause stops it and onResume starts it again.
            handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Applied before super.onCreate so that strings loaded afterwards use the chosen language.
        setCurrentLocale(this)
        super.onCreate(savedInstanceState)
        refreshLanguageListener = refreshStrings
        bindVpnService()
        loadCACertificates()

        val servers = ApplicationClass.instance?.serversModel
        servers?.observe(this) { model -> if (model != null) showSelectedServer(model) }
        // Fetches only when no model is cached yet.
        if (servers?.value == null) fetchServersFromDB()

        // The banner is shown only to non-subscribers who are online and not connected.
        if (!baseConfig.isSubscribed && isNetworkAvailable() && !Constant.isVpnConnected) {
            showBannerAdmob(main.bannerAdView.bannerContainer, this, getString(R.string.banner_ad_id)) { state ->
                if (state == BannerState.LOADED) {
                    main.bannerAdViewLyt.beVisible()
                    main.bannerAdView.flShimemr.beGone()
                    main.bannerAdView.bannerContainer.beVisible()
                } else {
                    main.bannerAdViewLyt.beGone()
                }
            }
        } else {
            main.bannerAdViewLyt.beGone()
        }
        handleClicks()
        getPublicIP()
    }

    override fun onResume() {
        super.onResume()
        if (baseConfig.isSubscribed) main.addTimeLytGroup.beGone() else main.addTimeLytGroup.beVisible()
        ApplicationClass.instance?.serversModel?.value?.let { showSelectedServer(it) }
        // Resetting the baseline stops the bytes moved while paused from showing up as one second
        // of traffic.
        lastTraffic = totalTraffic()
        // post rather than postDelayed, so the time display updates at once on return.
        handler.post(ticker)
    }

    override fun onPause() {
        super.onPause()
        handler.removeCallbacks(ticker)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the global listener only if it still holds this instance's lambda, so one set by
        // another instance is kept.
        if (refreshLanguageListener === refreshStrings) refreshLanguageListener = null
    }

    private fun fetchServersFromDB() {
        // Without a network this shows the dialog and fetches nothing.
        if (!isNetworkAvailable()) return showInternetDialog()
        // A null result leaves the cached model as it was. postValue may be called from any
        // thread.
        RemoteDatabase.getAllServers(this, getRemoteConfig()["servers_base_url"].asString(), HomeActivityFetchServersFromDBClosure { model ->
            if (model != null) ApplicationClass.instance?.serversModel?.postValue(model)
        })
    }

    private fun loadCACertificates() {
        val load = AtomicReference<TrustedCertificateManager?>()
        CoroutineScope(Dispatchers.IO).launch {
            load.set(TrustedCertificateManager.getInstance().load())
            withContext(Dispatchers.Main, HomeActivityLoadCACertificatesClosure({ Log.d(TAG, "loadCACertificates: loaded") }, load))
        }
    }

    private fun getPublicIP() {
        main.tvServersLocations.text = getString(R.string.fetching_public_ip)
        // An empty ip string means the lookup failed.
        CoroutineScope(Dispatchers.IO).launch(block = HomeActivityGetPublicIPClosure(AtomicReference()) { ip ->
            main.tvServersLocations.text = if (ip.isEmpty()) getString(R.string.network_error_try_again) else getString(R.string.your_public_ip, ip)
        })
    }

    // The chosen server, else the first free one
    private fun showSelectedServer(model: MainServerModel) {
        // VIP servers are nested inside groups' data. They are flattened so the saved id is looked
        // up across every server.
        val all = model.freeServers.orEmpty() + model.paidServers.orEmpty().flatMap { it.data.orEmpty() }
        // An unknown saved id falls back to the first free server. With no free servers the method
        // returns and the previous selection stays.
        val selected = all.firstOrNull { it.id == baseConfig.selectedServerCountry } ?: model.freeServers?.firstOrNull() ?: return
        server = selected
        // The country code is the flag file name before the first dot, e.g. "us.png" → "us".
        ApplicationClass.instance?.getCountryNameFromCode(selected.flag.orEmpty().substringBefore(".")) { main.tvServerName.text = it }
        getServerImageFromAssets(this, selected.flag.orEmpty()) { main.imvConnectedFlag.setImageDrawable(it) }
        main.imvServerPing.setImageResource(getServerPingImage(selected.serverPing))
    }

    private fun showTimeLeft() {
        val left = baseConfig.vpnConnectionStartTime
        Constant.mConnectionTimeLeftInMillis = left
        // Example: 3_725_000 ms shows 01:02:05. Hours don't wrap, so 90 hours shows as 90.
        main.tvTime.text = getString(R.string.remaining_time, String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(left), TimeUnit.MILLISECONDS.toMinutes(left) % 60, TimeUnit.MILLISECONDS.toSeconds(left) % 60))
    }

    override fun stateChanged() {
        val service = mService ?: return
        val state = service.state
        main.tvConnectionStatus.text = getString(when (state) {
            VpnStateService.State.CONNECTING -> R.string.state_connecting
            VpnStateService.State.CONNECTED -> R.string.state_connected
            VpnStateService.State.DISCONNECTING -> R.string.state_disconnecting
            else -> R.string.state_disabled
        })
        main.tvTapToConnect.text = getString(if (state == VpnStateService.State.DISABLED) R.string.tap_to_connect else R.string.tap_to_disconnect)
        val connected = state == VpnStateService.State.CONNECTED
        // Only a change between connected and not connected records the timestamps and refreshes
        // the public IP. A repeated state callback does neither.
        if (connected != Constant.isVpnConnected) {
            Constant.isVpnConnected = connected
            Constant.mConnectionTimerRunning = connected
            if (connected) Constant.mConnectionStartTimeinMillis = System.currentTimeMillis() else Constant.mConnectionEndTime = System.currentTimeMillis()
            getPublicIP()
        }
        if (connected) {
            main.imvSafelyConnected.beVisible()
            main.connectionAnimationView.beVisible()
            main.content.startRippleAnimation()
        } else {
            main.imvSafelyConnected.beInvisible()
            main.connectionAnimationView.beInvisible()
            main.content.stopRippleAnimation()
        }
        // A new attempt clears the flag so the error dialog can appear once for that attempt.
        if (state == VpnStateService.State.CONNECTING) Constant.reportedError = false
        val error = when (service.errorState) {
            VpnStateService.ErrorState.AUTH_FAILED -> R.string.error_auth_failed
            VpnStateService.ErrorState.PEER_AUTH_FAILED -> R.string.error_peer_auth_failed
            VpnStateService.ErrorState.LOOKUP_FAILED -> R.string.error_lookup_failed
            VpnStateService.ErrorState.UNREACHABLE -> R.string.error_unreachable
            VpnStateService.ErrorState.GENERIC_ERROR -> R.string.error_generic
            else -> return
        }
        main.tvConnectionStatus.text = getString(error)
        // The dialog appears once per attempt, even though stateChanged can report the same error
        // many times.
        if (!Constant.reportedError) {
            Constant.reportedError = true
            NetworkAuthenticationDialog.newInstance().show(supportFragmentManager, "NetworkAuthenticationDialog")
        }
    }

    private fun openStore(uri: String, notFound: Int) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            toast(getString(notFound))
        }
    }

    private fun handleClicks() {
        main.imvOff.setOnClickListener {
            val current = server
            when {
                !isNetworkAvailable() -> NetworkUnavailableDialog(this) {}
                mService?.state == VpnStateService.State.CONNECTED -> mService?.disconnect()
                // The checks run in order. The network comes first, and disconnecting works even
                // with no time left. No time left blocks only a new connection, and with no server
                // selected a tap does nothing.
                !baseConfig.isSubscribed && baseConfig.vpnConnectionStartTime <= 0 -> NoTimeDialog(this) {}
                current != null -> onVpnProfileSelected(current, HomeActivityOnVpnProfileSelectedClosure)
            }
        }
        val openList = { startActivity(Intent(this, CountriesListActivity::class.java)) }
        // The same action is passed for both outcomes, so the list opens whether or not the ad is
        // shown.
        main.selectCountryLyt.setOnClickListener { showAdmobInterstitial(openList, openList) }
        main.selectedCountryLyt.setOnClickListener { showAdmobInterstitial(openList, openList) }
        main.plusTwentyLyt.setOnClickListener { HomeActivityPlusTwentyClosure(this)(isNetworkAvailable()) }
        main.tvAd.setOnClickListener { HomeActivityAdClickClosure(this)(isNetworkAvailable()) }
        main.plusHourLyt.setOnClickListener { WatchAdDialog(this, HomeActivityPlusHourClosure(this)) }
        main.goPremiumlyt.setOnClickListener { startActivity(Intent(this, PointsPurchaseActivity::class.java)) }
        main.drawerBtn.setOnClickListener { binding.darwerId.openDrawer(GravityCompat.START) }

        val drawer = binding.navLytId
        val drawerItems = mapOf(
            drawer.changeLanguageDrawerId to { startActivity(Intent(this, LanguageActivity::class.java)) },
            drawer.feedbackDrawerId to { FeedbackDialog(this, HomeActivitySendFeedbackClosure(this)) },
            drawer.goPremiumDrawerId to { startActivity(Intent(this, PointsPurchaseActivity::class.java)) },
            drawer.privacyPolicyDrawerId to { startActivity(Intent(this, PrivacyPolicyActivity::class.java)) },
            drawer.rateUsDrawerId to { openStore("market://details?id=$packageName", R.string.no_app_found) },
            drawer.moreAppsDrawerId to { openStore("https://play.google.com/store/apps/developer?id=Valtavo", R.string.no_browser_found) },
            drawer.shareAppDrawerId to {
                val share = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=$packageName")
                startActivity(Intent.createChooser(share, getString(R.string.share_via)))
            }
        )
        drawerItems.forEach { (view, action) ->
            view.setOnClickListener {
                // The drawer is closed before the action runs.
                binding.darwerId.closeDrawer(GravityCompat.START)
                action()
            }
        }
    }
}
