// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx, not served by any registry).
package com.android.billingclient.api

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** Answers at once (no main-looper round trip), so a caller blocking the main thread still gets it. */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams) =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingStore.purchasesOf(params.productType))
