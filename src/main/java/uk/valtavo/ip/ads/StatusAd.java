/*
 * Package-private set of load and render states for an ad.
 */
package uk.valtavo.ip.ads;

enum StatusAd {
    AD_INIT,
    AD_LOADING,
    AD_LOADED,
    AD_LOAD_FAIL,
    AD_RENDER_SUCCESS;
}
