/*
 * Holds process-wide mutable VPN connection flags and timer values, readable and writable from
 * anywhere.
 */
package uk.valtavo.ip.vpn

object Constant {
    var reportedError: Boolean = false
    var isVpnConnected: Boolean = false
    var mConnectionStartTimeinMillis: Long = 0L
    var mConnectionEndTime: Long = 0L
    // Connection timer
    var mConnectionTimeLeftInMillis: Long = 0
    var mConnectionTimerRunning: Boolean = false
}
