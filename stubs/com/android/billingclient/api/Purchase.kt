// Stand-in for Google Play Billing's product and purchase types (not served by any registry): ProductDetails
// is read from products.json by Gson; a Purchase parses its own JSON.
package com.android.billingclient.api

import org.json.JSONObject

class ProductDetails(val productId: String, val productType: String, val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String)
}

/** [originalJson] holds productId (or productIds), purchaseState (a PurchaseState value), purchaseToken, acknowledged. */
class Purchase(val originalJson: String, val signature: String) {
    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    private val json = JSONObject(originalJson)
    val products: List<String> =
        json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } } ?: listOf(json.getString("productId"))
    val purchaseState = json.optInt("purchaseState", PurchaseState.UNSPECIFIED_STATE)
    val purchaseToken: String = json.optString("purchaseToken")
    val isAcknowledged = json.optBoolean("acknowledged")

    override fun toString() = "Purchase. Json: $originalJson"
}
