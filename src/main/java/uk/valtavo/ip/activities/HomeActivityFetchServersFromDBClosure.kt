/*
 * Wraps a server-list callback, logging each database result before passing it on unchanged, null
 * included.
 */
package uk.valtavo.ip.activities

import android.util.Log
import uk.valtavo.ip.model.MainServerModel

class HomeActivityFetchServersFromDBClosure(private val callback: (MainServerModel?) -> Unit) : (MainServerModel?) -> Unit {
    override fun invoke(result: MainServerModel?) {
        Log.d("hdydhdddd", "RemoteDatabase getAllServers: $result ")
        result?.let { callback(it) } ?: callback(null)
    }
}
