/*
 * Gives activities shared plumbing: it inflates a view binding in onCreate, runs permission
 * requests that report each outcome through a stored callback, and connects servers through a
 * strongSwan VPN state service. Subclasses supply getViewBinding, and onCreate sets its root as
 * the content view. Two callback slots carry results back. actionOnPermissionHandlePermission
 * serves runtime permissions answered in onRequestPermissionsResult. actionOnPermission is shared
 * by the overlay and VPN-consent launchers, so starting one of those flows replaces the other's
 * pending callback. bindVpnService must run before onVpnProfileSelected can see the service state
 * or connect. A subclass that implements VpnStateListener is registered on connect and
 * unregistered in onDestroy.
 */
package uk.valtavo.ip.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.net.Uri
import android.net.VpnService
import android.os.Bundle
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.viewbinding.ViewBinding
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import org.strongswan.android.data.VpnProfile
import org.strongswan.android.logic.VpnStateService
import uk.valtavo.ip.R
import uk.valtavo.ip.dialogs.ConfirmationDialog
import uk.valtavo.ip.extensions.getPermissionString
import uk.valtavo.ip.extensions.hasPermission
import uk.valtavo.ip.helper.isTiramisuPlus
import uk.valtavo.ip.vpn.Server

abstract class BaseClass<B : ViewBinding> : AppCompatActivity() {

    var actionOnPermission: ((Boolean) -> Unit)? = null
    var actionOnPermissionHandlePermission: ((Boolean) -> Unit)? = null

    /**
     * Set to true when the VPN consent screen is launched and cleared only on RESULT_OK.
     */
    var isAskingPermissions: Boolean = false
    open val TAG="TESTING"

    var isAskingPermissionsHandlePermission: Boolean = false


    lateinit var binding: B

    /**
     * Request code for every handlePermission request; onRequestPermissionsResult ignores results
     * with any other code.
     */
    private val GENERIC_PERM_HANDLER = 100

    private var interval: Long = 0
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    /**
     * Built once when the activity is constructed, so it takes interval's value at that moment, 0,
     * which places no minimum wait between fetches.
     */
    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = interval
    }

    /**
     * Applies the settings and the XML defaults on each call, then returns the shared instance;
     * neither returned task is awaited here.
     */
    fun getRemoteConfig(): FirebaseRemoteConfig {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return remoteConfig
    }


    abstract fun getViewBinding(): B

    fun handleNotificationPermission(callback: (Boolean) -> Unit) {
        // When isTiramisuPlus is false, the callback gets true without any request being made.
        if (!isTiramisuPlus()) {
            callback(true)
            return
        }
        // 17 is the notification permission id
        handlePermission(17) {
            callback(it)
        }
    }

    fun handlePermission(permissionId: Int, callback: (Boolean) -> Unit) {
        // Clears any earlier callback first, so only the latest request is answered; if the
        // permission is already held, the callback runs synchronously and no result arrives later.
        actionOnPermissionHandlePermission = null
        if (hasPermission(permissionId)) {
            callback(true)
        } else {
            isAskingPermissionsHandlePermission = true
            actionOnPermissionHandlePermission = callback
            ActivityCompat.requestPermissions(
                this,
                arrayOf(getPermissionString(permissionId)),
                GENERIC_PERM_HANDLER
            )
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the first grant result is read, since handlePermission asks for one permission; an
        // empty array, as from an interrupted request, invokes nothing.
        isAskingPermissionsHandlePermission = false
        if (requestCode == GENERIC_PERM_HANDLER && grantResults.isNotEmpty()) {
            actionOnPermissionHandlePermission?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so binding is unset until here and reading it earlier throws.
        binding = getViewBinding()
        setContentView(binding.root)
    }


    /**
     * Registered during construction, as the Activity Result API requires before the activity
     * starts; it reports the VPN consent screen's result to actionOnPermission.
     */
    var someActivityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->
        Log.d(TAG, "initViews: on activity result")
        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            Log.d(TAG, "initViews: 6 result okk")
            isAskingPermissions = false
            actionOnPermission?.invoke(true)
        } else {
            Log.d(TAG, "initViews: result cancelled")
            actionOnPermission?.invoke(false)
        }
    }

    /**
     * Delivers the overlay settings screen's result to the same actionOnPermission slot.
     */
    var overlayPermissionResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {
            // There are no request codes
            actionOnPermission?.invoke(true)
        } else {
            actionOnPermission?.invoke(false)
        }
    }


    fun checkFinePermission(): Boolean {
        return ActivityCompat.checkSelfPermission(this, ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun checkDeviceOverLayPermissionGranted(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    fun requestDrawOverLayPermission(callback: (Boolean) -> Unit) {
        actionOnPermission = callback
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName"))
        overlayPermissionResultLauncher.launch(intent)
    }

    fun showInternetDialog() {
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.connection_failure))
            .setMessage(getString(R.string.connect_to_internet))
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .setIcon(android.R.drawable.ic_dialog_alert).show()
    }

    var mService: VpnStateService? = null
    private var vpnServiceBound = false

    private val vpnServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, binder: IBinder) {
            // The cast works only with VpnStateService's local binder. A listening activity is
            // then told stateChanged at once, so it reflects the current state without waiting for
            // a change.
            mService = (binder as VpnStateService.LocalBinder).service
            (this@BaseClass as? VpnStateService.VpnStateListener)?.let {
                mService?.registerListener(it)
                it.stateChanged()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    fun bindVpnService() {
        // bindService's result is kept so that onDestroy unbinds only after a successful bind.
        vpnServiceBound = bindService(Intent(this, VpnStateService::class.java), vpnServiceConnection, Context.BIND_AUTO_CREATE)
    }

    /**
     * Unregisters the listener and unbinds, reversing what onServiceConnected and bindVpnService
     * set up.
     */
    override fun onDestroy() {
        super.onDestroy()
        (this as? VpnStateService.VpnStateListener)?.let { mService?.unregisterListener(it) }
        if (vpnServiceBound) unbindService(vpnServiceConnection)
    }

    // The server becomes a strongSwan profile; another active profile is confirmed first
    fun onVpnProfileSelected(server: Server, callback: (Boolean) -> Unit) {
        // A fresh profile is built for each selection from the server's name, address and
        // credentials.
        val profile = VpnProfile().apply {
            name = server.serverName
            gateway = server.serverIP
            username = server.userName
            password = server.pass
        }
        val service = mService
        // RECONNECT is true when the chosen server has the same gateway as the current profile,
        // for example when the user reselects the server already connected.
        if (service != null && (service.state == VpnStateService.State.CONNECTED || service.state == VpnStateService.State.CONNECTING)) {
            val profileInfo = Bundle()
            profileInfo.putBoolean("org.strongswan.android.MainActivity.RECONNECT", service.profile?.gateway == profile.gateway)
            profileInfo.putString("org.strongswan.android.MainActivity.PROFILE_NAME", profile.name)
            // If the user declines, callback is never called.
            ConfirmationDialog(this, profileInfo) { confirmed ->
                if (confirmed) startVpnProfile(profile, callback)
            }
        } else {
            startVpnProfile(profile, callback)
        }
    }

    // The system asks for the VPN permission first when it needs to, then the service connects
    fun startVpnProfile(profile: VpnProfile, callback: (Boolean) -> Unit) {
        // Set before prepare so that both paths end here; if mService is still null, connect is
        // skipped but callback still receives granted.
        actionOnPermission = { granted ->
            if (granted) mService?.connect(profile)
            callback(granted)
        }
        // prepare returns null when VPN consent is already given, so the connection starts
        // immediately.
        val intent = VpnService.prepare(this)
        if (intent != null) {
            isAskingPermissions = true
            someActivityResultLauncher.launch(intent)
        } else {
            actionOnPermission?.invoke(true)
        }
    }

    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Matches by class name. On newer Android versions this call lists only the app's own
        // services.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

}
