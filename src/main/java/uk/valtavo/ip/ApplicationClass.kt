/*
 * Keeps process-wide state for the app. onCreate stores itself in the companion's instance so code
 * without a Context can reach it, starts Firebase, and counts a run only once the intro is done.
 * Fetched server lists and a native ad are held in LiveData for screens to observe. Country names
 * come from a bundled JSON list that is parsed on the first lookup.
 */
package uk.valtavo.ip

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import uk.valtavo.ip.extensions.baseConfig
import uk.valtavo.ip.model.CountryModel
import uk.valtavo.ip.model.MainServerModel
import uk.valtavo.ip.serverSide.RemoteDatabase

class ApplicationClass : Application() {

    companion object {
        var instance: ApplicationClass? = null
    }

    val nativeLanguage = MutableLiveData<NativeAd?>()
    val serversModel = MutableLiveData<MainServerModel?>()

    private val countries: List<CountryModel> by lazy {
        assets.open("countries.json").reader().use {
            Gson().fromJson(it, object : TypeToken<List<CountryModel>>() {}.type)
        }
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        FirebaseApp.initializeApp(this)
        // Starts after the intro: LanguageActivity hides its back arrow while this is 0 (the first run)
        if (baseConfig.introDone) baseConfig.appRunCount++
    }

    fun getServers(baseUrl: String) {
        // postValue may be called from any thread; observers receive the value later, on the main
        // thread.
        RemoteDatabase.getAllServers(this, baseUrl) { serversModel.postValue(it) }
    }

    fun getCountryNameFromCode(code: String, callback: (String) -> Unit) {
        // The match ignores case; a code not in the list, such as "xx", is handed back unchanged.
        callback(countries.firstOrNull { it.code.equals(code, ignoreCase = true) }?.name ?: code)
    }
}
