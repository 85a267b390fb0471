// Stand-in for Google Play services' Task (not served by any registry): an already finished task whose
// listeners are called on the main looper.
package com.google.android.gms.tasks

import android.app.Activity
import android.os.Handler
import android.os.Looper

/**
 * Here result never throws, even when unsuccessful.
 */
class Task<T>(val result: T, val isSuccessful: Boolean = true) {
    /** Like the real activity-scoped listener, it is dropped once the activity is destroyed. */
    fun addOnCompleteListener(activity: Activity, listener: OnCompleteListener<T>) = apply {
        Handler(Looper.getMainLooper()).post { if (!activity.isDestroyed) listener.onComplete(this) }
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
