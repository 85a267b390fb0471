package uk.valtavo.ip.activities

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.ActivityManager
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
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
import uk.valtavo.ip.R
import uk.valtavo.ip.extensions.getPermissionString
import uk.valtavo.ip.extensions.hasPermission
import uk.valtavo.ip.helper.isTiramisuPlus

abstract class BaseClass<B : ViewBinding> : AppCompatActivity() {

    var actionOnPermission: ((Boolean) -> Unit)? = null
    var actionOnPermissionHandlePermission: ((Boolean) -> Unit)? = null

    var isAskingPermissions: Boolean = false
        set(value) {
            field = value
        }
    open val TAG="TESTING"

    var isAskingPermissionsHandlePermission: Boolean = false
        set(value) {
            field = value
        }


    lateinit var binding: B

    private val GENERIC_PERM_HANDLER = 100

    private var interval: Long = 0
    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        minimumFetchIntervalInSeconds = interval
    }

    fun getRemoteConfig(): FirebaseRemoteConfig {
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        return remoteConfig
    }


    abstract fun getViewBinding(): B

    fun handleNotificationPermission(callback: (Boolean) -> Unit) {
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
        isAskingPermissionsHandlePermission = false
        if (requestCode == GENERIC_PERM_HANDLER && grantResults.isNotEmpty()) {
            actionOnPermissionHandlePermission?.invoke(grantResults[0] == PackageManager.PERMISSION_GRANTED)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = getViewBinding()
        setContentView(binding.root)
    }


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

    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

}
