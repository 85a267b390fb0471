/*
 * Result of a banner load, passed to showBannerAdmob's callback.
 */
package uk.valtavo.ip.ads

enum class BannerState {
    LOADED,FAILED
}
