/*
 * Wraps the Play Billing client for a single one-time product and tracks whether the paid pro
 * state is active, showing a toast for most outcomes. setupBillingClient must run first: it builds
 * the client, registers this object as the purchase listener and, once connected, restores
 * ownership through queryPurchasesAsync. startBuyProcess then looks up product details and opens
 * the purchase screen, and the result comes back through onPurchasesUpdated. Both paths write the
 * same two pieces of shared state, the isSubscribed flag in baseConfig and the proMode flow, and
 * acknowledge purchased items. clearHistory consumes every owned in-app purchase.
 */
package uk.valtavo.ip.billing

import android.app.Activity
import android.content.Context
import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow

import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.toast

/**
 * Implements PurchasesUpdatedListener so the client built in setupBillingClient delivers
 * purchase-flow results straight to onPurchasesUpdated; the context field is used for toasts and
 * for baseConfig.
 */
class GoogleBilling(
    val context: Context,
) : PurchasesUpdatedListener {

    /**
     * Assigned only in setupBillingClient; any method here that touches it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var billingClient: BillingClient

    private val TAG = "GoogleBilling"

    private val purchaseQueryFail = "Cannot query product"

    private val inAppPurchaseNotSupported = "In app purchases not supported"

    private val billingClientTimeOut = "Google billing client time out"

    private val purchasePendingToast = "Pro version is pending, it should be finished soon"

    private val billingClientNotReady = "BillingClient not ready, check connection & try again"

    private val purchaseSuccessToast = "Purchase success"

    private val purchaseFailedToast = "Purchase failed, try again later"

    private val purchaseCancelToast = "Purchase process cancelled"

    private val purchaseOwnedToast = "Pro version is already purchased"

    private val productNotOwned = "Pro version is not purchased"

    private val billingServiceNotAvailable = "Google billing service not available"

    private val itemNotAvailable = "Product not available"

    /**
     * This value and the two below are the only values proMode is given: 1 means activated, 2
     * means a purchase is awaiting completion, 3 means not owned.
     */
    private val activatedProdMode = 1

    private val pendingProMode = 2

    private val buyProMode = 3

    /**
     * Scope on the IO dispatcher, used only to start the owned-purchases query after connecting;
     * nothing here cancels it.
     */
    private val scopeIO = CoroutineScope(Dispatchers.IO)

    /**
     * Starts at buyProMode, so the product counts as not owned until a query or purchase sets
     * another value; isProMode reads its current value and collectors can react to changes.
     */
    val proMode = MutableStateFlow(buyProMode)

    /**
     * The only product id this class queries, buys or recognises; purchases for other ids are
     * ignored when restoring.
     */
    private val myProductId = "my_product_id"

    private val skuList = arrayListOf(
        "basic_package_10k",
        "gold_package_50k",
        "premium_package_100k"
    )

    /** Function to check if PRO version is activated */
    fun isProMode(): Boolean {
        // True only for value 1, so a pending purchase (2) does not count as activated.
        return proMode.value == activatedProdMode
    }

    /** Function only for purchase updates monitoring in real time when user is buying PRO version */
    override fun onPurchasesUpdated(billinResult: BillingResult, purchases: MutableList<Purchase>?) {
        // A successful result may carry several purchases, and each is handled on its own; an OK
        // result with a null list changes nothing.
        if (billinResult.responseCode == BillingClient.BillingResponseCode.OK) {
            if (purchases != null) {
                for (purchase in purchases) {
                    purchasesUpdatedResult(purchase, BillingClient.BillingResponseCode.OK)
                }
            }
        } else {
            // Errors carry no purchase, so the handler decides only from the code; for example,
            // USER_CANCELED just shows the cancel toast.
            purchasesUpdatedResult(purchase = null, billinResult.responseCode)
        }
    }
    /** Function to proceed purchase state */
    private fun purchasesUpdatedResult(purchase: Purchase? = null, responseCode: Int) {
        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // Only PURCHASED and PENDING act here; a null purchase or any other state leaves
                // the state untouched and shows no toast.
                when (purchase?.purchaseState) {
                    Purchase.PurchaseState.PURCHASED -> {
                        context.toast(purchaseSuccessToast)
                        // Acknowledging is asynchronous, and the state is set to activated without
                        // waiting for its result.
                        ackPurchase(purchase)
                        context.baseConfig.isSubscribed = true
                        proMode.value = activatedProdMode
                    }
                    Purchase.PurchaseState.PENDING -> {
                        context.toast(purchasePendingToast)
                        context.baseConfig.isSubscribed = false
                        proMode.value = pendingProMode
                    }
                }
            }
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                context.toast(billingServiceNotAvailable)
            }
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> {
                context.toast(itemNotAvailable)
            }
            // Treated as proof of ownership, so trying to buy again when the product is already
            // owned marks pro active without a new purchase.
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                context.toast(purchaseOwnedToast)
                context.baseConfig.isSubscribed = true
                proMode.value = activatedProdMode
            }
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                context.toast(productNotOwned)
                context.baseConfig.isSubscribed = false
                proMode.value = buyProMode
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> {
                context.toast(purchaseCancelToast)
            }
            // A timeout or an unavailable service only informs the user and keeps whatever state
            // was already there.
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                context.toast(billingClientTimeOut)
            }
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                context.toast(billingClientNotReady)
                proMode.value = buyProMode
            }
            else -> {
                logThis("purchasesUpdatedResult ResponseCode: $responseCode")
                // For codes not listed above, such as a generic error, the toast depends on the
                // stored flag: a subscribed user is told they already own the product instead of
                // being told the purchase failed.
                if (!context.baseConfig.isSubscribed) {
                    context.toast(purchaseFailedToast)
                } else {
                    context.toast(purchaseOwnedToast)
                }
            }
        }
    }

    fun setupBillingClient(context: Context) {
        // Pending purchases are enabled so PENDING states can reach the handlers; the builder uses
        // the context argument, while toasts still use the class field.
        billingClient = BillingClient.newBuilder(context)
            .enablePendingPurchases()
            .setListener(this)
        .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billibgResult: BillingResult) {
                if (billibgResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    logThis("onBillingSetupFinished CONNECTED")
                    // The ownership check starts only after a successful connection, and its
                    // callback does the real work.
                    scopeIO.launch {
                        queryPurchasesAsync()
                    }
                } else {
                    logThis("onBillingSetupFinished FAILED")
                    // A failed setup forces the not-owned state.
                    proMode.value = buyProMode
                }
            }
            override fun onBillingServiceDisconnected() {
                logThis("onBillingServiceDisconnected DISCONNECTED")
                // Reconnects with the same listener object, so a later successful setup runs the
                // ownership query again.
                billingClient.startConnection(this)
            }
        })
    }
    /** Function to query if user has PRO version in his owned purchases */
    internal fun queryPurchasesAsync() {
        // Callback form of the query; results arrive in the lambda, not as a return value.
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
            .build()
        ) { billingResult, purchaseList ->
            logThis("queryPurchasesAsync purchaseList: $purchaseList, billingResult Code: " + "${billingResult.responseCode}.")
            // A purchase whose product list lacks myProductId, or whose state is not one of the
            // three tested, is skipped; if no entry matches, proMode and isSubscribed keep their
            // previous values.
            if (purchaseList.isNotEmpty()) {
                for (purchase in purchaseList) {
                    if (purchase.products.contains(myProductId) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        logThis("queryPurchasesAsync OWNED $myProductId")
                        queryPurchasesAsyncResult(purchase, purchase.purchaseState)
                    } else if (purchase.products.contains(myProductId) && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                        logThis("queryPurchasesAsync NOT OWNED $myProductId")
                        queryPurchasesAsyncResult(purchase, purchase.purchaseState)
                    } else if (purchase.products.contains(myProductId) && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                        logThis("queryPurchasesAsync PENDING $myProductId")
                        queryPurchasesAsyncResult(purchase, purchase.purchaseState)
                    }
                }
            } else {
                logThis("queryPurchasesAsync purchaseList is Empty")
                // -1000 matches none of the states tested in queryPurchasesAsyncResult, so its
                // else branch resets to not owned.
                queryPurchasesAsyncResult(purchase = null, -1000)
            }
        }
    }

    /**
     * Unlike purchasesUpdatedResult, this restore path shows a toast only for PENDING, so a
     * startup check stays silent whether the product is owned or not.
     */
    private fun queryPurchasesAsyncResult(purchase: Purchase?, purchaseState: Int) {
        when (purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                // With a null purchase this branch does nothing; queryPurchasesAsync only sends
                // PURCHASED together with a non-null purchase.
                purchase?.let {
                    ackPurchase(it)
                    context.baseConfig.isSubscribed = true
                    proMode.value = activatedProdMode
                }
            }
            Purchase.PurchaseState.UNSPECIFIED_STATE -> {
                context.baseConfig.isSubscribed = false
                proMode.value = buyProMode
            }
            Purchase.PurchaseState.PENDING -> {
                context.toast(purchasePendingToast)
                context.baseConfig.isSubscribed = false
                proMode.value = pendingProMode
            }
            else -> {
                context.baseConfig.isSubscribed = false
                proMode.value = buyProMode
            }
        }
    }
    /** Function to acknowledge the result of purchase */
    private fun ackPurchase(purchase: Purchase) {
        // An already acknowledged purchase is skipped, so restoring on every connection does not
        // repeat the request.
        if (!purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
            .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                val responseCode = billingResult.responseCode
                val debugMessage = billingResult.debugMessage
                // The logged flag comes from the Purchase object captured before the call, not
                // from the acknowledgement; the response code and debug message show the outcome.
                logThis("BILLING ACKNOWLEDGE Status: ${purchase.isAcknowledged},\n ResponseCode: $responseCode, Debug message: $debugMessage ")

            }
        }
    }
    /** Trigger function for starting the billing purchase UI process */
    fun startBuyProcess(activity: Activity) {
        // When isReady is false, for example before the connection completes, pressing buy shows a
        // toast and resets to not owned instead of querying.
        if (billingClient.isReady) {
            queryProductDetails(activity)
        } else {
            activity.toast(billingClientNotReady)
            proMode.value = buyProMode
        }
    }

    private fun queryProductDetails(activity: Activity) {
        billingClient.queryProductDetailsAsync(returnParams().build()
        ) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Only the details entry matching myProductId opens the flow; an OK result without
                // that entry ends silently.
                for (productDetails in productDetailsList) {
                    if (productDetails.productId == myProductId) {
                        queryProductDetailsResult(activity, showBillingWindow = true, productDetails)
                    }
                }
            } else {
                // Any non-OK lookup result gets the generic query-failure toast.
                queryProductDetailsResult(activity, showBillingWindow = false, productDetails = null)
            }
        }
    }

    private fun queryProductDetailsResult(
        activity: Activity,
        showBillingWindow: Boolean,
        productDetails: ProductDetails?,
    ) {
        if (showBillingWindow && productDetails != null) {
            // Checked synchronously just before opening the purchase screen; a non-OK result means
            // this purchase flow is not supported, and the user gets a toast instead.
            val billingResult = billingClient.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                displayBillingWindow(productDetails, activity)
            } else {
                activity.toast(inAppPurchaseNotSupported)
            }
        } else {
            activity.toast(purchaseQueryFail)
        }
    }

    /**
     * Returns the builder without building it, and queryProductDetails calls build; the single
     * entry asks for myProductId as an in-app product.
     */
    private fun returnParams(): QueryProductDetailsParams.Builder {

        val productList = listOf(
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(myProductId)
                .setProductType(BillingClient.ProductType.INAPP)
            .build()
        )
        val queryProductDetailParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productList)

        return queryProductDetailParams
    }

    private fun displayBillingWindow(productDetails: ProductDetails, activity: Activity) {

        val productDetailsParamsList = listOf(
            BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(productDetails)
            .build()
        )
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(productDetailsParamsList)
        .build()

        // The returned result is not read; the outcome of the flow, including a cancel, arrives
        // later in onPurchasesUpdated through the listener set in setupBillingClient.
        billingClient.launchBillingFlow(activity , billingFlowParams)
    }
    //clear the history
    suspend fun clearHistory() {
        // The suspending query extension pauses this coroutine until the owned in-app purchases
        // are returned.
        val queryPurchaseParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        // response contains the list of purchases
        val purchasesResult = billingClient.queryPurchasesAsync(queryPurchaseParams)

        // Consumes every owned in-app purchase whatever its product id; a consumed purchase no
        // longer shows as owned, so a later queryPurchasesAsync finds nothing and resets to not
        // owned, while this method itself leaves proMode and isSubscribed unchanged.
        purchasesResult.purchasesList.forEach { purchase ->
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            // Each consume runs asynchronously and only logs its outcome; a failure is not
            // retried.
            billingClient.consumeAsync(consumeParams) { billingResult, purchaseToken ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    logThis("clearHistory Updated consumeAsync, purchases token removed: $purchaseToken")
                } else {
                    logThis("clearHistory some troubles happened: $billingResult")
                }

            }
        }
    }

    private fun logThis(msg: String) {
        // Debug-level log under the class tag.
        Log.d(TAG, msg)
    }

}
