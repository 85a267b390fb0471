/*
 * Extension helpers on Context that screens call. Settings go through a new BaseConfig on each
 * access. A chosen language is stored first and then applied by setCurrentLocale to this context's
 * resources. Flag images are read from the app's assets and handed to a callback within the same
 * call.
 */
package uk.valtavo.ip.extensions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.IOException
import java.util.Locale

val Context.baseConfig: BaseConfig
    get() = BaseConfig(this)

fun Context.toast(msg: String) {
    Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}

fun Context.isNetworkAvailable(): Boolean {
    val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, activeNetworkInfo is null, which reads as false.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun Context.addTimeInMinutes(minutes: Int) {
    // Example: 5 minutes adds 300000 ms to the stored value. The Long literal makes the product a
    // Long, so a large count cannot overflow Int.
    baseConfig.vpnConnectionStartTime += minutes * 60_000L
}

fun Context.getPermissionString(id: Int) = when (id) {
    17 -> Manifest.permission.POST_NOTIFICATIONS
    else -> ""
}

fun Context.hasPermission(id: Int) =
    ContextCompat.checkSelfPermission(this, getPermissionString(id)) == PackageManager.PERMISSION_GRANTED

// "Empty" means no language was chosen yet: the device's language stays
fun setCurrentLocale(context: Context) {
    val code = context.baseConfig.selectedLanguage
    if (code == null || code == "Empty") return
    val locale = Locale(code)
    Locale.setDefault(locale)
    val configuration = context.resources.configuration
    configuration.setLocale(locale)
    // Only this context's resources change; texts already set on views keep their language until
    // they are read from resources again.
    context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
}

fun changeLanguage(context: Context, code: String) {
    context.baseConfig.selectedLanguage = code
    setCurrentLocale(context)
}

// A missing country flag falls back to the generic one
fun getServerImageFromAssets(context: Context, fileName: String, callback: (Drawable?) -> Unit) {
    val stream = try {
        // The name is lowercased, so "US.png" opens flag/us.png.
        context.assets.open("flag/${fileName.lowercase()}")
    } catch (e: IOException) {
        // If the fallback asset is also absent, its IOException reaches the caller.
        context.assets.open("flag/ic_random_connection.png")
    }
    callback(stream.use { Drawable.createFromStream(it, fileName) })
}
