package uk.valtavo.ip.activities

import com.android.billingclient.api.BillingStore
import com.android.billingclient.api.Purchase
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.extensions.baseConfig

@RunWith(RobolectricTestRunner::class)
class PointsPurchaseActivityTest {
    /**
     * Opens once the yearly price has text, meaning product details have loaded.
     */
    private fun open() = TestHost.setUp().let { Robolectric.buildActivity(PointsPurchaseActivity::class.java).setup().get() }
        .also { a -> TestHost.idleUntil { a.binding.tvSkuPriceYearly.text.isNotEmpty() } }

    @Test
    fun pricesShowAndAPriceClickEndsUnpaidOrRefusesABadSignature() {
        val a = open()
        val b = a.binding
        // Order: month1, monthly, yearly.
        assertEquals("$4.99 $19.99 $29.99", "${b.tvSkuPriceMonth1.text} ${b.tvSkuPriceMonthly.text} ${b.tvSkuPriceYearly.text}")
        // With no purchase in BillingStore the flow ends as cancelled.
        b.tvSkuPriceMonth1.performClick()
        TestHost.idle()
        assertEquals("Purchase process cancelled", ShadowToast.getTextOfLatestToast())

        // Purchased state but a signature that does not verify: refused, and no flag is set.
        BillingStore.addPurchase(Purchase("""{"productId":"vpn_sub_6months","purchaseState":1,"purchaseToken":"t"}""", "Zm9yZ2Vk"))
        b.tvSkuPriceMonthly.performClick()
        TestHost.idle()
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast())
        assertFalse(a.baseConfig.isSubscribed || a.baseConfig.isSixMonthSubscribed)
    }

    @Test
    fun restoreWithNoPurchaseClearsTheFlags() {
        val a = open()
        // All flags set first so the restore must clear each one.
        val c = a.baseConfig.apply { isSubscribed = true; isMonthlySubscribed = true; isSixMonthSubscribed = true; isYearlySubscribed = true }
        a.binding.restorePurchaseButton.performClick()
        TestHost.idle()
        assertFalse(c.isSubscribed || c.isMonthlySubscribed || c.isSixMonthSubscribed || c.isYearlySubscribed)
    }
}
