/*
 * Shared app data and small lookups. It holds the language choices, each with a code and a flag
 * name, and a hook that lets a language change redraw the open screen. It also maps a ping value
 * to an icon and checks the API level.
 */
package uk.valtavo.ip.helper

import android.os.Build
import uk.valtavo.ip.R
import uk.valtavo.ip.model.LanguageModel

val languagesList = arrayListOf(
    LanguageModel("Afrikaans", "af", "flag_afrika_af"),
    LanguageModel("Arabic", "ar", "flag_asaudi_arabia"),
    LanguageModel("Chinese", "zh", "flag_china"),
    LanguageModel("French", "fr", "flag_france"),
    LanguageModel("German", "de", "flag_german_de"),
    LanguageModel("Hindi", "hi", "flag_india"),
    LanguageModel("Indonesian", "in", "flag_indonesia"),
    LanguageModel("Persian", "fa", "flag_iran"),
    LanguageModel("Japanese", "ja", "flag_japan"),
    LanguageModel("Portuguese", "pt", "flag_portugal_pt"),
    LanguageModel("Russian", "ru", "flag_russia_ru"),
    LanguageModel("Korean", "ko", "flag_south_korea"),
    LanguageModel("Spanish", "es", "flag_spain"),
    LanguageModel("English", "en", "flag_united_states"),
    LanguageModel("Vietnamese", "vi", "flag_vietnam_vi")
)

// Set by the open Home screen, which shows its strings again in the new language
var refreshLanguageListener: (() -> Unit)? = null

fun refreshLanguageStrings() {
    // Does nothing when no screen has set the listener.
    refreshLanguageListener?.invoke()
}

/**
 * The upper bounds are inclusive: 30 gives ic_ping_30, 31 gives ic_ping_40, 61 gives ic_ping_70,
 * and 71 or more gives ic_ping_100.
 */
fun getServerPingImage(ping: Int) = when {
    ping <= 30 -> R.drawable.ic_ping_30
    ping <= 40 -> R.drawable.ic_ping_40
    ping <= 60 -> R.drawable.ic_ping_60
    ping <= 70 -> R.drawable.ic_ping_70
    else -> R.drawable.ic_ping_100
}

/**
 * TIRAMISU is API level 33, where POST_NOTIFICATIONS must be granted at runtime.
 */
fun isTiramisuPlus() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
