/*
 * Stores the app's settings in the private "Prefs" preferences file, one key for each property.
 * Nothing is cached in the object: each get reads the preferences, and each set writes with apply.
 * apply updates the in-memory values at once and saves to disk in the background. So the new
 * BaseConfig made on every Context.baseConfig access still sees earlier writes.
 */
package uk.valtavo.ip.extensions

import android.content.Context

class BaseConfig(context: Context) {
    private val prefs = context.getSharedPreferences("Prefs", Context.MODE_PRIVATE)

    var introDone: Boolean
        get() = prefs.getBoolean("intro_done", false)
        set(value) = prefs.edit().putBoolean("intro_done", value).apply()

    /**
     * Reads "Empty" until a language is stored. Setting null removes the key, so it reads "Empty"
     * again, the value setCurrentLocale skips.
     */
    var selectedLanguage: String?
        get() = prefs.getString("selected_language", "Empty")
        set(value) = prefs.edit().putString("selected_language", value).apply()

    /**
     * Stays 0 until ApplicationClass first raises it, on a process start after the intro is done.
     */
    var appRunCount: Int
        get() = prefs.getInt("app_run_count", 0)
        set(value) = prefs.edit().putInt("app_run_count", value).apply()

    // The free time left, in milliseconds
    var vpnConnectionStartTime: Long
        get() = prefs.getLong("vpn_connection_start_time", 0)
        set(value) = prefs.edit().putLong("vpn_connection_start_time", value).apply()

    /**
     * Stored apart from the three plan flags below; nothing in this class keeps them in step.
     */
    var isSubscribed: Boolean
        get() = prefs.getBoolean("is_subscribed", false)
        set(value) = prefs.edit().putBoolean("is_subscribed", value).apply()

    var isMonthlySubscribed: Boolean
        get() = prefs.getBoolean("is_monthly_subscribed", false)
        set(value) = prefs.edit().putBoolean("is_monthly_subscribed", value).apply()

    var isSixMonthSubscribed: Boolean
        get() = prefs.getBoolean("is_six_month_subscribed", false)
        set(value) = prefs.edit().putBoolean("is_six_month_subscribed", value).apply()

    var isYearlySubscribed: Boolean
        get() = prefs.getBoolean("is_yearly_subscribed", false)
        set(value) = prefs.edit().putBoolean("is_yearly_subscribed", value).apply()

    var offerToken1: String?
        get() = prefs.getString("offer_token_1", null)
        set(value) = prefs.edit().putString("offer_token_1", value).apply()

    var offerToken2: String?
        get() = prefs.getString("offer_token_2", null)
        set(value) = prefs.edit().putString("offer_token_2", value).apply()

    var offerToken3: String?
        get() = prefs.getString("offer_token_3", null)
        set(value) = prefs.edit().putString("offer_token_3", value).apply()

    // The id of the chosen server
    var selectedServerCountry: String?
        get() = prefs.getString("selected_server_country", null)
        set(value) = prefs.edit().putString("selected_server_country", value).apply()
}
