package uk.valtavo.ip.activities

import kotlinx.coroutines.CoroutineScope

internal class PointsPurchaseActivityOnCreateOnBillingSetupFinishedClosure1x1(private val activity: PointsPurchaseActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.showProducts()
    }
}
