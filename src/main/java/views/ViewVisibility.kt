package views

import android.view.View

/**
 * Shows a hidden view and hides a shown one.
 */
fun View.toggleVisibility() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}
