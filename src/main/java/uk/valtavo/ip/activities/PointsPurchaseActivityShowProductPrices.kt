package uk.valtavo.ip.activities

import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.coroutineScope

suspend fun showFirstProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowProductsClosure1x1(activity, price.orEmpty(), product)(this) }

suspend fun showSecondProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowProductsClosure1x2(activity, price.orEmpty(), product)(this) }

suspend fun showThirdProductPrice(activity: PointsPurchaseActivity, price: String?, product: ProductDetails) =
    coroutineScope { PointsPurchaseActivityShowProductsClosure1x3(activity, price.orEmpty(), product)(this) }
