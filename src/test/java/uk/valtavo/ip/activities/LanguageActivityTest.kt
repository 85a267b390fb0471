package uk.valtavo.ip.activities

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uk.valtavo.ip.TestHost
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.helper.refreshLanguageListener

@RunWith(RobolectricTestRunner::class)
class LanguageActivityTest {
    // Taps the language row at `row`, then the check mark
    private fun choose(activity: LanguageActivity, row: Int) {
        val rv = activity.binding.rvLanguages
        // Laid out at 1000x3000 so the row views exist before the tap.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1000, 3000)
        // Rows in the adapter's order: 3 is French, 4 German.
        rv.getChildAt(row).performClick()
        activity.binding.ivChecked.performClick()
        TestHost.idle()
    }

    @Test
    fun firstRunChoiceIsSavedAndAppliedThenHomeOpens() {
        TestHost.setUp()
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        // No back button on the first run.
        assertEquals(View.GONE, activity.binding.ivBack.visibility)

        choose(activity, 3) // French
        assertEquals("fr", activity.baseConfig.selectedLanguage)
        // The locale is applied to this activity's configuration as well as saved.
        assertEquals("fr", activity.resources.configuration.locales[0].language)
        assertTrue(activity.baseConfig.introDone)
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun laterChoiceFinishesAndRefreshesTheOpenHome() {
        TestHost.setUp()
        val app = RuntimeEnvironment.getApplication()
        app.baseConfig.introDone = true
        // Intro done and a run count of 1 make this a later visit, which shows the back button.
        app.baseConfig.appRunCount = 1
        var refreshed = false
        // A top-level variable, so it is cleared at the end to keep it from later tests.
        refreshLanguageListener = { refreshed = true }
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.binding.ivBack.visibility)

        choose(activity, 4) // German
        assertEquals("de", activity.baseConfig.selectedLanguage)
        assertTrue(activity.isFinishing)
        assertTrue(refreshed)
        refreshLanguageListener = null
    }
}
