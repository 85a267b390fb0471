/*
 * Fills in the third product's price label (tvSkuPriceYearly) and makes tapping it start a
 * subscription purchase through the activity's billing client. As a suspend block on a
 * CoroutineScope, it ignores the scope and changes views, so it has to run on the main thread.
 */
package uk.valtavo.ip.activities

import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import kotlinx.coroutines.CoroutineScope
import uk.valtavo.ip.extensions.baseConfig

internal class PointsPurchaseActivityShowThirdProductClosure(

    private val activity: PointsPurchaseActivity,

    private val pkg3Price: String,

    private val productDetails: ProductDetails) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.binding.tvSkuPriceYearly.text = pkg3Price
        activity.binding.tvSkuPriceYearly.setOnClickListener {
            activity.logThis("setOnClickListener: product::${productDetails.productId} clicked")
            // The third product keeps its offer token in offerToken3; like the other two, it only
            // ever takes offer index 0.
            activity.baseConfig.offerToken3 = productDetails.subscriptionOfferDetails?.get(0)?.offerToken
            activity.logThis("test_sub_lifetime OfferToken ${activity.baseConfig.offerToken3}")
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
            // launchBillingFlow opens the store's purchase screen with the activity as its host;
            // the outcome is not handled in this listener.
            activity.billingClient.launchBillingFlow(activity, billingFlowParams)
        }
    }
}
