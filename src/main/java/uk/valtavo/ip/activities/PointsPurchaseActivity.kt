/*
 * Lets the user buy or restore subscriptions through Google Play Billing, and stores the outcome
 * in baseConfig flags and the screen. onCreate builds a BillingClient wired to
 * onPurchasesUpdatedListener, connects it, and on a successful setup launches a background job.
 * showProducts queries three subscription ids and passes each product's first price to display
 * helpers on the main thread. Purchase updates reach handlePurchasesUpdatedResult, while the
 * restore button connects a second client whose owned purchases go to queryPurchasesAsyncResult.
 * On a PURCHASED state both paths verify the signature, acknowledge, set isSubscribed plus one
 * flag per matching product id, and show the subscribed state.
 */
package uk.valtavo.ip.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import uk.valtavo.ip.R
import uk.valtavo.ip.databinding.ActivityBuyPointsBinding
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.extensions.beVisible
import uk.valtavo.ip.extensions.toast
import uk.valtavo.ip.helper.Security
import java.io.IOException

/**
 * Keeps the binding and the billing client for the activity's lifetime; billingClient is usable
 * only after onCreate assigns it, and restorePurchases can replace it with another instance.
 */
class PointsPurchaseActivity : AppCompatActivity() {
    /**
     * Inflated in onCreate before the billing connection starts, so billing callbacks that update
     * the screen find it set.
     */
    lateinit var binding: ActivityBuyPointsBinding

    private val TAG = "GoogleBilling"

    /**
     * Toast texts for the billing callbacks; handlePurchasesUpdatedResult picks one per
     * BillingResponseCode branch.
     */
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
     * Ids are read by position everywhere: index 0 drives isMonthlySubscribed, 1
     * isSixMonthSubscribed and 2 isYearlySubscribed, and showProducts queries exactly these three,
     * so reordering the list changes which flag and which price helper each id feeds.
     */
    private val productIds = ArrayList<String>().apply {
        add("vpn_sub_monthly")//monthly
        add("vpn_sub_6months")//6monthly
        add("vpn_sub_yearly")//yearly
    }

    /**
     * Set in onCreate and reassigned by restorePurchases; onDestroy ends whichever instance the
     * field holds at that moment.
     */
    internal lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBuyPointsBinding.inflate(layoutInflater)
        setContentView(binding.root)


        // Renders the policy string resource as HTML whose links open through openUrl.
        binding.policyText.apply {
            val text = this@PointsPurchaseActivity.resources.getString(R.string.policy_link)
            setTextViewHTML(this, text)
        }

        // enablePendingPurchases lets the library report PENDING purchases, which the handlers
        // turn into a toast and cleared flags; every purchase update for this client arrives at
        // onPurchasesUpdatedListener.
        billingClient =
            BillingClient.newBuilder(this@PointsPurchaseActivity)
                .enablePendingPurchases()
                .setListener(onPurchasesUpdatedListener)
                .build()


        // Connecting is asynchronous, so no query or purchase call may use this client until
        // onBillingSetupFinished reports OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    logThis("onBillingSetupFinished: CONNECTED")
                    // Post-connection work runs in a new IO coroutine scope that is not tied to
                    // the activity lifecycle.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = PointsPurchaseActivityOnBillingSetupFinishedClosure(this@PointsPurchaseActivity)
                    )

                } else {
                    logThis("onBillingSetupFinished: FAILED")
                }
            }

            override fun onBillingServiceDisconnected() {
                logThis("onBillingServiceDisconnected: DISCONNECTED")
                // Reconnects at once with this same listener, so each successful reconnect runs
                // the setup work again.
                billingClient.startConnection(this)
            }
        })


        binding.restorePurchaseButton.setOnClickListener {
            restorePurchases()
        }

        // Shows the subscribed state from the stored flag before any billing response arrives;
        // later billing callbacks can change it.
        if (baseConfig.isSubscribed) {
            binding.imvPurchased.beVisible()
            binding.tvUpgrade.text = getString(R.string.pro_version_is_already_subscribed)
            binding.tvUpgrade.setTextColor(resources.getColor(R.color.green_color))
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the billing service connection of the client currently held in the field.
        billingClient.endConnection();
    }

    /**
     * Flag 0 is the legacy HTML mode. Every URLSpan is swapped for a ClickableSpan, and
     * LinkMovementMethod is needed so that taps on the spans reach onClick.
     */
    private fun setTextViewHTML(text: TextView, html: String) {
        val sequence: CharSequence = Html.fromHtml(html, 0)
        val strBuilder = SpannableStringBuilder(sequence)
        // Searches the whole text; a string without links gives an empty array and the text is
        // shown unchanged.
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The new span takes the old span's start, end and flags, so it covers exactly the same
     * characters; removing the URLSpan leaves only the custom handler to react to taps.
     */
    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) {
                openUrl(span.url)
            }
        }
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }

    fun openUrl(url: String) {
        var browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (!url.startsWith("http://") && !url.startsWith("https://")) browserIntent =
            Intent(Intent.ACTION_VIEW, Uri.parse("http://$url"))
        // resolveActivity returns null when no installed app can handle the intent; the tap is
        // then ignored instead of startActivity throwing ActivityNotFoundException.
        if (browserIntent.resolveActivity(packageManager) != null) {
            // NEW_TASK opens the viewer in its own task.
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(browserIntent)
        }
    }


    /**
     * Requests details for all three subscription ids in one call; the results come back in the
     * library callback, and the display helpers are launched on Dispatchers.Main scopes from
     * there.
     */
    fun showProducts() {
        logThis("showProducts")
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productIds[0])
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productIds[1])
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build(),
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productIds[2])
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult, productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                logThis("showProducts: response=OK");
                // Process the result.
                if (productDetailsList.isNotEmpty()) {
                    // Each returned product is compared, ignoring case, against all three ids, so
                    // it only feeds the helper of the id it matches; an id the store does not
                    // return leaves its helper uncalled.
                    for (product in productDetailsList) {
                        logThis("showProducts: productDetails:$product")
                        if (product.productId.equals(
                                productIds[0],
                                ignoreCase = true
                            )
                        ) {
                            logThis("showProducts: product is:" + product.productId)
                            // Takes the formatted price of the first pricing phase of the first
                            // offer; when subscriptionOfferDetails or pricingPhases is null the
                            // safe-call chain gives null, and null is what reaches the helper.
                            val price = product.subscriptionOfferDetails?.get(
                                0
                            )?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                            CoroutineScope(Dispatchers.Main).launch {
                                showFirstProductPrice(
                                    this@PointsPurchaseActivity,
                                    price,
                                    product
                                )
                            }
                        }
                        if (product.productId.equals(
                                productIds[1],
                                ignoreCase = true
                            )
                        ) {
                            logThis("showProducts: product is:" + product.productId)
                            val price = product.subscriptionOfferDetails?.get(
                                0
                            )?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                            CoroutineScope(Dispatchers.Main).launch {
                                showSecondProductPrice(
                                    this@PointsPurchaseActivity,
                                    price,
                                    product
                                )
                            }
                        }
                        if (product.productId.equals(
                                productIds[2],
                                ignoreCase = true
                            )
                        ) {
                            logThis("showProducts: product is:" + product.productId)
                            val price = product.subscriptionOfferDetails?.get(
                                0
                            )?.pricingPhases?.pricingPhaseList?.get(
                                0
                            )?.formattedPrice
                            CoroutineScope(Dispatchers.Main).launch {
                                showThirdProductPrice(
                                    this@PointsPurchaseActivity,
                                    price,
                                    product
                                )
                            }
                        }
                    }
                }
            } else {
                // A failed query only logs the code and shows purchaseQueryFail; nothing retries
                // it.
                logThis("showProducts:else response=" + billingResult.responseCode);
                toast(purchaseQueryFail)
            }
        }
    }

    /**
     * On OK each purchase is handled with code OK, and a null list is ignored. Any other code is
     * handled once with no purchase, so only the message side of handlePurchasesUpdatedResult
     * runs; for ITEM_ALREADY_OWNED, for example, only the toast appears from this path.
     */
    private val onPurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            val responseCode = billingResult.responseCode
            if (responseCode == BillingResponseCode.OK) {
                logThis("onPurchasesUpdatedListener: purchase:" + purchases?.size);
                if (purchases != null) {
                    for (purchase in purchases) {
                        logThis("onPurchasesUpdatedListener: handlePurchasesUpdatedResult for: $purchase")
                        handlePurchasesUpdatedResult(purchase, BillingResponseCode.OK)
                    }
                }
            } else {
                logThis("onPurchasesUpdatedListener: billingResult!=OK handlePurchasesUpdatedResult");
                handlePurchasesUpdatedResult(responseCode = billingResult.responseCode)
            }
        }

    /**
     * Maps a response code, and for OK a purchase, to toasts, stored flags and the subscribed
     * screen. purchase defaults to null, which skips every branch that needs a purchase object.
     */
    private fun handlePurchasesUpdatedResult(
        purchase: Purchase? = null,
        responseCode: Int
    ) {
        logThis("handlePurchasesUpdatedResult: purchase:$purchase responseCode:$responseCode")
        when (responseCode) {
            BillingResponseCode.OK -> {
                logThis("handlePurchasesUpdatedResult: responseCode=OK");
                // Any state other than PURCHASED, or a null purchase, lands here; state 2, which
                // the log calls PENDING, shows the pending toast and clears all four flags, and
                // every other state does nothing.
                if (purchase?.purchaseState != Purchase.PurchaseState.PURCHASED) {
                    if (purchase?.purchaseState == 2) {
                        logThis("handlePurchasesUpdatedResult: PurchaseState=PENDING");
                        toast(purchasePendingToast)
                        baseConfig.isSubscribed = false
                        baseConfig.isMonthlySubscribed = false
                        baseConfig.isSixMonthSubscribed = false
                        baseConfig.isYearlySubscribed = false
                    }
                } else {
                    logThis("handlePurchasesUpdatedResult: PurchaseState=PURCHASED");
                    val signedData = purchase.originalJson
                    val signature = purchase.signature
                    // A failed signature check returns before acknowledging or touching the flags,
                    // so the stored state stays as it was.
                    if (!verifyValidSignature(
                            signedData,
                            signature
                        )
                    ) {
                        toast("Error : Invalid Purchase")
                        return
                    }
                    // Acknowledging is asynchronous; the flags and screen are updated right away
                    // without waiting for its result.
                    ackPurchase(purchase)
                    baseConfig.isSubscribed = true
                    // A purchase can list several products and each matching one sets its own
                    // flag. Flags are only set true here, never cleared: products
                    // [vpn_sub_monthly] set isSubscribed and isMonthlySubscribed and leave an
                    // earlier isYearlySubscribed true.
                    for (product in purchase.products) {
                        logThis("handlePurchasesUpdatedResult: product:$product");
                        if (product == productIds[0]) {
                            logThis("handlePurchasesUpdatedResult: sub_monthly purchased");
                            baseConfig.isMonthlySubscribed = true
                        } else if (product == productIds[1]) {
                            logThis("handlePurchasesUpdatedResult: sub_monthly6 purchased");
                            baseConfig.isSixMonthSubscribed = true
                        } else if (product == productIds[2]) {
                            logThis("handlePurchasesUpdatedResult: sub_yearly purchased");
                            baseConfig.isYearlySubscribed = true
                        }
                    }
                    toast(purchaseSuccessToast)
                    binding.imvPurchased.beVisible()
                    binding.tvUpgrade.text =
                        getString(R.string.pro_version_is_already_subscribed)
                    binding.tvUpgrade.setTextColor(resources.getColor(R.color.green_color))
                }
            }
            BillingResponseCode.USER_CANCELED -> {
                logThis("handlePurchasesUpdatedResult: responseCode=USER_CANCELED")
                toast(purchaseCancelToast)
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                logThis("handlePurchasesUpdatedResult: responseCode=SERVICE_UNAVAILABLE")
                toast(billingServiceNotAvailable)
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                logThis("handlePurchasesUpdatedResult: responseCode=BILLING_UNAVAILABLE")
                toast(billingClientNotReady)
            }
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                logThis("handlePurchasesUpdatedResult: responseCode=ITEM_UNAVAILABLE")
                toast(itemNotAvailable)
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                logThis("handlePurchasesUpdatedResult: responseCode=ITEM_ALREADY_OWNED")
                toast(purchaseOwnedToast)
                // Runs only when a purchase object was passed in, so the signature check,
                // acknowledgement and flags follow the same steps as the PURCHASED case above.
                purchase?.let {
                    if (!verifyValidSignature(it.originalJson, it.signature)) {
                        toast("Error : Invalid Purchase")
                        return
                    }
                    ackPurchase(it)
                    baseConfig.isSubscribed = true
                    for (product in it.products) {
                        logThis("handlePurchasesUpdatedResult: product:$product");
                        if (product == productIds[0]) {
                            logThis("handlePurchasesUpdatedResult: sub_monthly purchased");
                            baseConfig.isMonthlySubscribed = true
                        } else if (product == productIds[1]) {
                            logThis("handlePurchasesUpdatedResult: sub_monthly6 purchased");
                            baseConfig.isSixMonthSubscribed = true
                        } else if (product == productIds[2]) {
                            logThis("handlePurchasesUpdatedResult: sub_yearly purchased");
                            baseConfig.isYearlySubscribed = true
                        }
                    }
                    binding.imvPurchased.beVisible()
                    binding.tvUpgrade.text =
                        getString(R.string.pro_version_is_already_subscribed)
                    binding.tvUpgrade.setTextColor(resources.getColor(R.color.green_color))
                }
            }
            BillingResponseCode.ITEM_NOT_OWNED -> {
                logThis("handlePurchasesUpdatedResult: responseCode=ITEM_NOT_OWNED")
                toast(productNotOwned)
            }
            BillingResponseCode.SERVICE_TIMEOUT -> {
                logThis("handlePurchasesUpdatedResult: responseCode=SERVICE_TIMEOUT")
                toast(billingClientTimeOut)
            }
            else -> {
                // Codes without their own branch, such as ERROR or DEVELOPER_ERROR, pick their
                // message from the stored isSubscribed flag instead of the code.
                logThis("handlePurchasesUpdatedResult:else: responseCode=$responseCode")
                if (!baseConfig.isSubscribed) {
                    toast(purchaseFailedToast)
                } else {
                    toast(purchaseOwnedToast)
                }
            }
        }
    }

    /**
     * Already-acknowledged purchases are skipped; otherwise the token is sent, and only a success
     * is reported, as a log line and a toast, while a failed acknowledgement gives no message.
     */
    private fun ackPurchase(purchase: Purchase) {
        if (!purchase.isAcknowledged) {
            logThis("ackPurchase: Acknowledging purchase");
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                val ackResult = billingResult.responseCode
                if (ackResult == BillingResponseCode.OK) {
                    logThis("ackPurchase: purchase is Acknowledged");
                    toast("acknowledged")
                }
            }
        }
    }

    /**
     * Builds a fresh client whose listener ignores purchase updates and stores it in billingClient
     * in place of the one from onCreate. Once connected it lists owned subscriptions and passes
     * each one, with its state, to queryPurchasesAsyncResult.
     */
    private fun restorePurchases() {
        billingClient =
            BillingClient.newBuilder(this@PointsPurchaseActivity)
                .enablePendingPurchases()
                .setListener { billingResult: BillingResult, list: List<Purchase?>? -> }
                .build()
        // Local copy, so the callback queries the client this call connected even if another tap
        // reassigns the field.
        val finalBillingClient = billingClient
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                logThis("restorePurchases: onBillingSetupFinished")
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    logThis("restorePurchases: BillingResponseCode=OK")
                    finalBillingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(
                            BillingClient.ProductType.SUBS
                        ).build()
                    ) { billingResult1, list ->
                        if (billingResult1.responseCode == BillingResponseCode.OK) {
                            // An empty list means the store reports no subscription, so all four
                            // flags are cleared; a non-OK query result changes nothing.
                            if (list.isNotEmpty()) {
                                for (purchase in list) {
                                    logThis("restorePurchases: Successfully restored")
                                    queryPurchasesAsyncResult(purchase, purchase.purchaseState)
                                }
                            } else {
                                logThis("restorePurchases: Oops, No purchase found.")
                                baseConfig.isSubscribed = false
                                baseConfig.isMonthlySubscribed = false
                                baseConfig.isSixMonthSubscribed = false
                                baseConfig.isYearlySubscribed = false
                                toast("Oops, No purchase found.")
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                logThis("restorePurchases: onBillingServiceDisconnected")
                // Reconnects through the field, which holds this call's client unless a later
                // restore has replaced it.
                billingClient.startConnection(this)
            }
        })
    }

    /**
     * Restore counterpart of the OK branch, keyed on the raw state: 1 verifies, acknowledges and
     * sets flags without a success toast; 2 shows the pending toast and clears the flags; 0 and
     * any other value clear the flags silently. Purchases are handled in list order, so a pending
     * purchase listed after a purchased one clears the flags the first one set.
     */
    private fun queryPurchasesAsyncResult(purchase: Purchase?, purchaseState: Int) {
        when (purchaseState) {
            2 -> {
                toast(purchasePendingToast)
                baseConfig.isSubscribed = false
                baseConfig.isMonthlySubscribed = false
                baseConfig.isSixMonthSubscribed = false
                baseConfig.isYearlySubscribed = false
            }
            1 -> {
                // A null purchase with state 1 does nothing, leaving the flags unchanged.
                purchase?.let {
                    val signedData = it.originalJson
                    val signature = it.signature
                    if (!verifyValidSignature(signedData, signature)) {
                        toast("Error : Invalid Purchase")
                        return
                    }
                    ackPurchase(it)
                    baseConfig.isSubscribed = true
                    for (product in it.products) {
                        logThis("restorePurchases: product:$product")
                        if (product == productIds[0]) {
                            logThis("restorePurchases: restored product is :$product")
                            baseConfig.isMonthlySubscribed = true
                        } else if (product == productIds[1]) {
                            logThis("restorePurchases: restored product is :$product")
                            baseConfig.isSixMonthSubscribed = true
                        } else if (product == productIds[2]) {
                            logThis("restorePurchases: restored product is :$product")
                            baseConfig.isYearlySubscribed = true
                        }
                    }
                    binding.imvPurchased.beVisible()
                    binding.tvUpgrade.text =
                        getString(R.string.pro_version_is_already_subscribed)
                    binding.tvUpgrade.setTextColor(resources.getColor(R.color.green_color))
                }
            }
            0 -> {
                baseConfig.isSubscribed = false
                baseConfig.isMonthlySubscribed = false
                baseConfig.isSixMonthSubscribed = false
                baseConfig.isYearlySubscribed = false
            }
            else -> {
                baseConfig.isSubscribed = false
                baseConfig.isMonthlySubscribed = false
                baseConfig.isSixMonthSubscribed = false
                baseConfig.isYearlySubscribed = false
            }
        }
    }

    /**
     * Returns the boolean from Security.verifyPurchase for the key below; an IOException counts as
     * an invalid purchase, while other exceptions propagate to the caller.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            // Base64-encoded public key used to verify purchase signatures
            val base64Key =
                "YOUR_BASE64_ENCODED_PUBLIC_KEY"
            Security.verifyPurchase(base64Key, signedData, signature)
        } catch (e: IOException) {
            false
        }
    }


    /**
     * All debug output uses the GoogleBilling tag, so one logcat filter shows the whole billing
     * flow.
     */
    internal fun logThis(msg: String) {
        Log.d(TAG, msg)
    }
}
