// Stand-in for Firebase's FirebaseApp (not served by any registry): keeps the application context.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val context: Context) {
    companion object {
        internal var instance: FirebaseApp? = null
        fun initializeApp(context: Context) = FirebaseApp(context.applicationContext).also { instance = it }
    }
}
