package uk.valtavo.ip.billing

import android.app.Activity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.extensions.baseConfig

@RunWith(RobolectricTestRunner::class)
class GoogleBillingTest {
    @Test
    fun withNoPurchaseSetupLeavesProOffAndBuyingEndsUnpaid() {
        TestHost.setUp()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        activity.baseConfig.isSubscribed = true
        // Pro mode and the config flag both start on, so setup has to clear them when no purchase
        // is found.
        val billing = GoogleBilling(activity.application).apply { proMode.value = 1 }
        billing.setupBillingClient(activity)
        TestHost.idleUntil { !billing.isProMode() }
        assertFalse(activity.baseConfig.isSubscribed)

        // Buying with nothing in BillingStore ends cancelled and leaves pro off.
        billing.startBuyProcess(activity)
        TestHost.idle()
        assertEquals("Purchase process cancelled", ShadowToast.getTextOfLatestToast())
        assertFalse(billing.isProMode() || activity.baseConfig.isSubscribed)
    }
}
