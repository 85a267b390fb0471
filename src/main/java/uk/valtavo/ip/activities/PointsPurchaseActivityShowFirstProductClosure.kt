/*
 * Fills in the first product's price label and makes tapping it start a subscription purchase
 * through the activity's billing client. The class is a suspend block on a CoroutineScope, so it
 * can be handed to a coroutine builder. It ignores the scope itself and changes views, so it must
 * run on the main thread.
 */
package uk.valtavo.ip.activities

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import uk.valtavo.ip.extensions.baseConfig

internal class PointsPurchaseActivityShowFirstProductClosure(

    private val activity: PointsPurchaseActivity,

    private val pkg1Price: String,

    private val productDetails: ProductDetails) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.tvSkuPriceMonth1.text = pkg1Price
        activity.binding.tvSkuPriceMonth1.setOnClickListener {
            activity.logThis("setOnClickListener: product::${productDetails.productId} clicked")
            // The first offer's token is stored in offerToken1 so code reading baseConfig sees the
            // plan last tapped for this product.
            activity.baseConfig.offerToken1 = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            activity.logThis("test_sub_monthly OfferToken ${activity.baseConfig.offerToken1}")
            // Only the first subscription offer is used; the billing flow needs its token to know
            // which plan to sell.
            val productDetailsParamsList = listOf(
                productDetails.subscriptionOfferDetails?.get(0)?.offerToken?.let { token ->
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(token)
                        .build()
                }
            )
            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()
            activity.billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }
}
