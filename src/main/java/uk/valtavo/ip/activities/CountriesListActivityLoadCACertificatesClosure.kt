/*
 * Coroutine body that passes the certificate manager held in load to callback; load must be set
 * before this runs, or !! throws.
 */
package uk.valtavo.ip.activities

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import org.strongswan.android.logic.TrustedCertificateManager

internal class CountriesListActivityLoadCACertificatesClosure(
  private val callback: (TrustedCertificateManager) -> Unit,
  private val load: AtomicReference<TrustedCertificateManager?>
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    callback(load.get()!!)
  }
}
