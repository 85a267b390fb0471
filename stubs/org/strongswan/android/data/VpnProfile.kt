// Stand-in for strongSwan's VpnProfile (org.strongswan.android, not served by any registry): the fields the
// screens fill in for an IKEv2 connection.
package org.strongswan.android.data

import java.util.UUID

class VpnProfile {
    var name: String? = null
    var gateway: String? = null
    var username: String? = null
    var password: String? = null
    var uuid: UUID = UUID.randomUUID()
}
