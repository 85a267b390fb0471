/*
 * Fetches the device's public IP address from a remote endpoint and stores it in a shared
 * AtomicReference. It then reports the address to a callback on the main thread.
 */
package uk.valtavo.ip.activities

import java.io.IOException
import java.net.URL
import java.util.Scanner
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeActivityGetPublicIPClosure(
    private val publicIP: AtomicReference<String?>,
    private val callback: (String) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Only opening the stream is moved to the IO dispatcher; the read below runs in the
            // caller's context.
            val stream = withContext(Dispatchers.IO) {
                URL("https://api.ipify.org").openStream()
            }
            // "\\A" as delimiter reads the whole response as one token
            publicIP.set(Scanner(stream, "UTF-8").use { it.useDelimiter("\\A").next() })
            CoroutineScope(Dispatchers.Main).launch {
                callback(publicIP.get()!!)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            CoroutineScope(Dispatchers.Main).launch {
                callback("")
            }
        }
    }
}
