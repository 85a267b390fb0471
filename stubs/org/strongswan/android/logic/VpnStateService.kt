// Stand-in for strongSwan's VpnStateService (org.strongswan.android, not served by any registry): a bound
// service holding the connection state machine and error state; listeners are told on the main thread.
// There is no tunnel: connecting reaches CONNECTED on the next turn of the main looper.
package org.strongswan.android.logic

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import org.strongswan.android.data.VpnProfile

class VpnStateService : Service() {
    enum class State { DISABLED, CONNECTING, CONNECTED, DISCONNECTING }
    enum class ErrorState { NO_ERROR, AUTH_FAILED, PEER_AUTH_FAILED, LOOKUP_FAILED, UNREACHABLE, GENERIC_ERROR }

    interface VpnStateListener {
        fun stateChanged()
    }

    inner class LocalBinder : Binder() {
        val service get() = this@VpnStateService
    }

    private val binder = LocalBinder()
    private val listeners = mutableListOf<VpnStateListener>()
    private val main = Handler(Looper.getMainLooper())
    var state = State.DISABLED
        private set
    var errorState = ErrorState.NO_ERROR
        private set
    var profile: VpnProfile? = null
        private set

    override fun onBind(intent: Intent?) = binder

    fun registerListener(listener: VpnStateListener) { listeners += listener }

    fun unregisterListener(listener: VpnStateListener) { listeners -= listener }

    fun connect(profile: VpnProfile) {
        this.profile = profile
        errorState = ErrorState.NO_ERROR
        change(State.CONNECTING)
        // Connecting never fails on its own here; errors come only from setError.
        main.post { if (state == State.CONNECTING) change(State.CONNECTED) }
    }

    fun disconnect() {
        change(State.DISCONNECTING)
        main.post { if (state == State.DISCONNECTING) change(State.DISABLED) }
    }

    fun setError(error: ErrorState) {
        errorState = error
        change(State.DISABLED)
    }

    private fun change(newState: State) {
        state = newState
        val tell = Runnable { listeners.toList().forEach { it.stateChanged() } }
        if (Looper.myLooper() == Looper.getMainLooper()) tell.run() else main.post(tell)
    }
}
