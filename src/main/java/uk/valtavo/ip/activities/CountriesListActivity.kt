package uk.valtavo.ip.activities

import android.os.Bundle
import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.firebase.remoteconfig.ktx.get
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.strongswan.android.logic.TrustedCertificateManager
import uk.valtavo.ip.ApplicationClass
import uk.valtavo.ip.R
import uk.valtavo.ip.adapter.MainServersAdapter
import uk.valtavo.ip.adapter.VipMainServersAdapter
import uk.valtavo.ip.databinding.ActivityVpnlistBinding
import uk.valtavo.ip.dialogs.NetworkUnavailableDialog
import uk.valtavo.ip.extensions.beGone
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.isNetworkAvailable
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.vpn.Server
import uk.valtavo.ip.vpn.ServerModel

/**
 * Lists free and VIP servers as two tabs on one screen. The data comes from the app-wide
 * serversModel, so a fetch started here or on the home screen fills both.
 */
class CountriesListActivity : BaseClass<ActivityVpnlistBinding>() {

    override fun getViewBinding() = ActivityVpnlistBinding.inflate(layoutInflater)

    private var freeServers: List<Server> = emptyList()
    private var vipServers: List<ServerModel> = emptyList()
    /**
     * Kept so that a later server update redraws the tab the user had open instead of switching
     * back to the free tab.
     */
    private var vipShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindVpnService()
        loadCACertificates()
        binding.rcvFreeServers.layoutManager = LinearLayoutManager(this)
        binding.rcvVipServers.layoutManager = LinearLayoutManager(this)
        binding.freeServerBtn.setOnClickListener { showList(false) }
        binding.vipServerBtn.setOnClickListener { showList(true) }

        binding.loadingLyt.beVisible()
        binding.progressBar.smoothToShow()
        val servers = ApplicationClass.instance?.serversModel
        // The observer runs on every model update, so each update rebuilds both adapters.
        servers?.observe(this) { model -> showServers(model) }
        // Fetches only when nothing is cached. A model that is already loaded reaches the observer
        // without a new request.
        if (servers?.value == null) ApplicationClass.instance?.getServers(getRemoteConfig()["servers_base_url"].asString())
    }

    private fun showServers(model: MainServerModel?) {
        binding.progressBar.smoothToHide()
        binding.loadingLyt.beGone()
        initCountryList(model?.freeServers.orEmpty())
        initVipCountryList(model?.paidServers.orEmpty())
        showList(vipShown)
    }

    private fun showList(vip: Boolean) {
        vipShown = vip
        binding.freeServerBtn.setCardBackgroundColor(getColor(if (vip) R.color.white else R.color.app_color))
        binding.vipServerBtn.setCardBackgroundColor(getColor(if (vip) R.color.app_color else R.color.white))
        if (vip) binding.rcvFreeServers.beGone() else binding.rcvFreeServers.beVisible()
        if (vip) binding.rcvVipServers.beVisible() else binding.rcvVipServers.beGone()
        // The empty placeholder depends only on the tab being shown. The hidden tab's count is
        // ignored.
        if ((if (vip) vipServers else freeServers).isEmpty()) binding.noRecordLyt.beVisible() else binding.noRecordLyt.beGone()
    }

    private fun initCountryList(servers: List<Server>) {
        // US-flag servers come first, then the rest by flag name. Example: "de.png", "us.png",
        // "at.png" sorts to us, at, de.
        freeServers = servers.sortedWith(
            CountriesListActivityThenByFlagComparator(CountriesListActivityUsFirstComparator())
        )
        val rows = ArrayList<Any>()
        // The header string goes in only when there is a server, so an empty list shows no
        // heading. The rows mix String and Server, which is why the list is ArrayList<Any>.
        if (freeServers.isNotEmpty()) rows.add(getString(R.string.free))
        rows.addAll(freeServers)
        binding.rcvFreeServers.adapter = MainServersAdapter(this).apply {
            setData(rows)
            setOnItemClickListener { server ->
                if (!isNetworkAvailable()) NetworkUnavailableDialog(this@CountriesListActivity, CountriesListActivityFreeListNoNetworkClosure)
                else onVpnProfileSelected(server, CountriesListActivityFreeServerSelectedClosure(this@CountriesListActivity))
            }
        }
    }

    private fun initVipCountryList(servers: List<ServerModel>) {
        vipServers = servers
        binding.rcvVipServers.adapter = VipMainServersAdapter(this).apply {
            setData(ArrayList(servers))
            setOnItemClickListener { server ->
                if (!isNetworkAvailable()) NetworkUnavailableDialog(this@CountriesListActivity, CountriesListActivityVipListNoNetworkClosure)
                else onVpnProfileSelected(server, CountriesListActivityOnVpnProfileSelectedClosure)
            }
        }
    }

    private fun loadCACertificates() {
        val load = AtomicReference<TrustedCertificateManager?>()
        // load() runs off the main thread. The closure runs on the main thread only after load()
        // has returned and the reference is set.
        CoroutineScope(Dispatchers.IO).launch {
            load.set(TrustedCertificateManager.getInstance().load())
            withContext(Dispatchers.Main, CountriesListActivityLoadCACertificatesClosure({ Log.d(TAG, "loadCACertificates: loaded") }, load))
        }
    }
}
