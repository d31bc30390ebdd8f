/*
 * Shows or hides a view from a nullable flag: only true makes it VISIBLE, while false and null
 * hide it, either as GONE, which frees its layout space, or as INVISIBLE, which keeps it.
 */
package app.util

import android.view.View

object ViewVisibilityUtils {
    private val helper = ViewVisibilityHelper

    @JvmStatic
    fun setVisibleOrGone(view: View, visible: Boolean?) {
        helper.applyVisibleOrGone(view, visible)
    }

    @JvmStatic
    fun setVisibleOrInvisible(view: View, visible: Boolean?) {
        helper.applyVisibleOrInvisible(view, visible)
    }

    private object ViewVisibilityHelper {
        fun applyVisibleOrGone(view: View, visible: Boolean?) {
            // Comparing with true lets a null flag fall to the hiding branch instead of failing.
            if (visible == true) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.GONE
            }
        }

        fun applyVisibleOrInvisible(view: View, visible: Boolean?) {
            if (visible == true) {
                view.visibility = View.VISIBLE
            } else {
                view.visibility = View.INVISIBLE
            }
        }
    }
}
