package util

import android.content.Context

/** The screen's width in pixels; 0 without a context. */
fun getScreenWidth(context: Context?): Int = context?.resources?.displayMetrics?.widthPixels ?: 0

/** The height in pixels that the app's content has on screen: the screen's height less the status bar. */
fun getContentHeight(context: Context): Int {
    val resources = context.resources
    val statusBarId = resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBar = if (statusBarId > 0) resources.getDimensionPixelSize(statusBarId) else 0
    return resources.displayMetrics.heightPixels - statusBar
}
