// Stand-in for com.wang.avi's AVLoadingIndicatorView (not served by any registry): a plain View that
// shows and hides itself.
package com.wang.avi

import android.content.Context
import android.util.AttributeSet
import android.view.View

/**
 * Draws nothing, unlike the real animated indicator.
 */
class AVLoadingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    fun smoothToShow() { visibility = VISIBLE }
    fun smoothToHide() { visibility = GONE }
}
