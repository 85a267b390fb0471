package uk.valtavo.ip.activities

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.coroutineScope

/**
 * Each wrapper runs its closure in a child scope and returns once it finishes. A null price shows
 * as empty text.
 */
suspend fun showFirstProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowFirstProductClosure(activity, price.orEmpty(), product)(this) }

suspend fun showSecondProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowSecondProductClosure(activity, price.orEmpty(), product)(this) }

suspend fun showThirdProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowThirdProductClosure(activity, price.orEmpty(), product)(this) }
