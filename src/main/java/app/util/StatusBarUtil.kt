package app.util

import android.content.res.Resources

/**
 * The system status bar's height, as the platform's status_bar_height dimension gives it.
 */
object StatusBarUtil {
    /** The height in pixels, or 0 where the platform defines none. */
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }
}
