// Stand-in for strongSwan's TrustedCertificateManager (org.strongswan.android, not served by any registry):
// with no tunnel there are no CA certificates to check, so load() only hands the manager back.
package org.strongswan.android.logic

class TrustedCertificateManager private constructor() {
    fun load() = this

    companion object {
        private val instance = TrustedCertificateManager()
        fun getInstance() = instance
    }
}
