/*
 * Shows the network_status_dialog layout as a dialog fragment 85% as wide as the screen, and
 * dismisses it once the VPN state service reports connecting or connected. It binds to the service
 * in onCreate and unbinds in onDestroy. Listener registration follows visibility: onStart and
 * onStop set mVisible and register or unregister the listener, and the connection callback
 * registers only while mVisible is true. This means registration happens whichever comes first,
 * the service binding or the start.
 */
package uk.valtavo.ip.dialogs

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import org.strongswan.android.logic.VpnStateService
import uk.valtavo.ip.R

class NetworkAuthenticationDialog : DialogFragment(),
    VpnStateService.VpnStateListener {
    private  val mServiceConnection: ServiceConnection = object :
        ServiceConnection {
        override fun onServiceDisconnected(componentName: ComponentName) {
            mService = null
        }

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            mService =
                (iBinder as VpnStateService.LocalBinder).service
            // If onStart already ran before the binding completed, registration happens here.
            // Otherwise onStart handles it later.
            if (mVisible) {
                mService?.registerListener(this@NetworkAuthenticationDialog)
            }
        }

    }
    private var mVisible = false
    var mService: VpnStateService? = null
    companion object{
        fun newInstance(): NetworkAuthenticationDialog {
            val args = Bundle()
            val fragment = NetworkAuthenticationDialog()

            fragment.arguments = args
            return fragment
        }
    }
    override fun onStart() {
        super.onStart()
        val displayMetrics = DisplayMetrics()
        (context as Activity)
            .windowManager
            .defaultDisplay
            .getMetrics(displayMetrics)
        val width = displayMetrics.widthPixels
        // For example, a display 1080 px wide gives (1080 * .85).toInt() = 918 px, and the height
        // wraps the content.
        this.dialog?.window?.setLayout((width * .85).toInt(), WindowManager.LayoutParams.WRAP_CONTENT)
        this.dialog?.window?.setBackgroundDrawableResource(
            android.R.color.transparent
        )
        mVisible = true
        // While the service is still unbound, registration is left to onServiceConnected.
        if (mService != null) {
            mService!!.registerListener(this)
        }
    }

    override fun onStop() {
        super.onStop()
        mVisible = false
        if (mService != null) {
            mService!!.unregisterListener(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requireActivity().bindService(Intent(context, VpnStateService::class.java),
            mServiceConnection, Context.BIND_AUTO_CREATE)
    }

    override fun onDestroy() {
        super.onDestroy()
        requireActivity().unbindService(mServiceConnection)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.network_status_dialog, container, false)
    }
    /**
     * Reads the state from the service on each notification. Any state other than the two listed
     * leaves the dialog open.
     */
    override fun stateChanged() {
        val state: VpnStateService.State? = mService?.state
        // Close as soon as the VPN is connecting or connected
        when (state) {
            VpnStateService.State.CONNECTING, VpnStateService.State.CONNECTED -> {
                dismiss()
            }
            else -> {}
        }
    }
}
