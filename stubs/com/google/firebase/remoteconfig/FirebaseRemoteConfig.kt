// Stand-in for Firebase Remote Config (not served by any registry): defaults come from the app's
// <defaultsMap> XML; fetchAndActivate() takes its values from the system properties `remoteconfig.<key>`,
// which stand for the console (e.g. -Dremoteconfig.servers_base_url=http://127.0.0.1:1234/).
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        var minimumFetchIntervalInSeconds = 43200L
        fun build() = FirebaseRemoteConfigSettings(minimumFetchIntervalInSeconds)
    }
}

class FirebaseRemoteConfigValue(private val value: String) {
    fun asString() = value
}

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()
    private var active = mapOf<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) = Task<Void?>(null) // no fetch to throttle

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val app = checkNotNull(FirebaseApp.instance) { "FirebaseApp is not initialized" }
        val parser = app.context.resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) when (parser.eventType) {
            XmlPullParser.START_TAG -> tag = parser.name
            XmlPullParser.END_TAG -> tag = ""
            XmlPullParser.TEXT -> if (tag == "key") key = parser.text else if (tag == "value") defaults[key] = parser.text
        }
        return Task(null)
    }

    /** Result: whether the active values changed. */
    fun fetchAndActivate(): Task<Boolean> {
        // Never fails or throttles here, unlike the real fetch.
        val fetched = System.getProperties().stringPropertyNames().filter { it.startsWith("remoteconfig.") }
            .associate { it.removePrefix("remoteconfig.") to System.getProperty(it) }
        val changed = fetched != active
        active = fetched
        return Task(changed)
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(active[key] ?: defaults[key] ?: "")

    companion object {
        private val instance = FirebaseRemoteConfig()
        fun getInstance() = instance
    }
}
