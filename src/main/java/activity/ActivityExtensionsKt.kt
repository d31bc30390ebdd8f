/*
 * Extension functions on Activity and FragmentActivity that change window state (focus, the
 * keep-screen-on flag, system bar colors), check for a tagged fragment, and show an error
 * Snackbar. Each call stands alone. The focus and keep-screen-on helpers use safe calls on window,
 * so they do nothing when it is null.
 */
package activity

import android.app.Activity
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.ui2.setBackgroundColorRes
import com.google.android.material.snackbar.Snackbar

fun Activity.clearActivityFocus() {
    this.window?.currentFocus?.clearFocus()
}

/**
 * True only if the support fragment manager currently finds a fragment added under exactly this
 * tag.
 */
fun FragmentActivity.hasFragmentWithTag(fragmentTag: String): Boolean {
    return this.supportFragmentManager.findFragmentByTag(fragmentTag) != null
}

fun Activity.setKeepScreenOn(keepScreenOn: Boolean) {
    if (keepScreenOn) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
}

fun Activity.setNavigationBarColor(@ColorRes colorRes: Int) {

    window.navigationBarColor = ContextCompat.getColor(this, colorRes)
}

fun Activity.setStatusBarColor(@ColorRes colorRes: Int) {

    window.statusBarColor = ContextCompat.getColor(this, colorRes)
}

/**
 * The Snackbar is anchored to the content root and is shown immediately. Its message is capped at
 * three lines.
 */
fun Activity.showErrorSnackbar(error: String, length: Int = Snackbar.LENGTH_SHORT, @ColorRes colorRes: Int) {
    Snackbar.make(
        findViewById(android.R.id.content),
        error,
        length
    ).apply {
        setTextMaxLines(3)
        setBackgroundColorRes(colorRes)
        show()
    }
}
