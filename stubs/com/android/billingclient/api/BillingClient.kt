// Stand-in for Google Play Billing's client (not served by any registry): connects at once and answers
// from BillingStore, which holds the catalogue of products.json and no purchases unless a test adds one.
// Every listener is called on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import java.util.concurrent.CopyOnWriteArrayList

class BillingResult(val responseCode: Int, val debugMessage: String = "")

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: List<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

/** The store behind the stand-in: the product catalogue, and the purchases that tests add. */
object BillingStore {
    internal val products: List<ProductDetails> by lazy {
        Gson().fromJson(javaClass.getResourceAsStream("products.json")!!.reader(), Array<ProductDetails>::class.java).toList()
    }
    internal val purchases = CopyOnWriteArrayList<Purchase>()

    fun addPurchase(purchase: Purchase) { purchases += purchase }
    fun clear() = purchases.clear()

    internal fun purchasesOf(type: String) =
        purchases.filter { p -> products.any { it.productType == type && it.productId in p.products } }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val SERVICE_TIMEOUT = -3
        const val OK = 0
        const val USER_CANCELED = 1
        const val SERVICE_UNAVAILABLE = 2
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_UNAVAILABLE = 4
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object FeatureType {
        const val PRODUCT_DETAILS = "fff"
    }

    class Builder(context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    private fun ok() = BillingResult(BillingResponseCode.OK)
    private fun onMain(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    /**
     * Setup here always reports OK, and onBillingServiceDisconnected is never called. The real
     * client can fail setup and reports a lost connection through that method.
     */
    fun startConnection(listener: BillingClientStateListener) = onMain {
        isReady = true
        listener.onBillingSetupFinished(ok())
    }

    fun endConnection() { isReady = false }

    /**
     * Answers OK for any feature, unlike the real client, which returns FEATURE_NOT_SUPPORTED for
     * features the device's Play Store lacks.
     */
    fun isFeatureSupported(feature: String) = ok()

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = onMain {
        listener.onProductDetailsResponse(ok(), BillingStore.products.filter { p ->
            params.productList.any { it.productId == p.productId && it.productType == p.productType }
        })
    }

    /** A user who is shown the flow pays only for a product that a test has added a purchase of. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val ids = params.productDetailsParamsList.mapNotNull { it?.productDetails?.productId }
        val bought = BillingStore.purchases.filter { p -> p.products.any { it in ids } }
        onMain {
            if (bought.isEmpty()) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
            else listener?.onPurchasesUpdated(ok(), bought.toMutableList())
        }
        return ok()
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) = onMain {
        listener.onQueryPurchasesResponse(ok(), BillingStore.purchasesOf(params.productType))
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) = onMain {
        listener.onAcknowledgePurchaseResponse(owned(params.purchaseToken))
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = onMain {
        val result = owned(params.purchaseToken)
        BillingStore.purchases.removeAll { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result, params.purchaseToken)
    }

    private fun owned(token: String) = BillingResult(
        if (BillingStore.purchases.any { it.purchaseToken == token }) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
    )

    companion object {
        fun newBuilder(context: Context) = Builder(context)
    }
}
