package systembars

import android.app.Activity
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/** Colours the status bar with the colour resource [colorRes]. */
fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {
    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

/** Colours the navigation bar with the colour resource [colorRes]. */
fun Activity.setNavigationBarColor(@ColorRes colorRes: Int) {
    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}
