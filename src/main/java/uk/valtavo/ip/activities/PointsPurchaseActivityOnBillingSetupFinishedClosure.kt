/*
 * Coroutine block that, when run on a scope, asks the purchase activity to display its products.
 */
package uk.valtavo.ip.activities

import kotlinx.coroutines.CoroutineScope

internal class PointsPurchaseActivityOnBillingSetupFinishedClosure(private val activity: PointsPurchaseActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProducts()
    }
}
