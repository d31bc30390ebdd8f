/*
 * Adjusts a snackbar's action, background and placement, and can replace its text with an inflated
 * layout.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar

/** Snackbar extensions **/

fun Snackbar.setAction(@StringRes actionTextRes: Int, @ColorInt textColor: Int? = null,
                       listener: (View) -> Unit) {

    setActionText(view.resources.getString(actionTextRes), textColor, listener)
}

fun Snackbar.setActionText(action: String,
                           @ColorInt textColor: Int? = null,
                           listener: (View) -> Unit) {

    // With a String argument this resolves to Snackbar's own setAction member, not the Int
    // extension above; the text color changes only when one is given.
    setAction(action) { view -> listener(view) }
    if (textColor != null)
        setActionTextColor(textColor)
}

fun Snackbar.setBackgroundColorRes(@ColorRes colorRes: Int) {
    view.setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

fun Snackbar.setGravity(gravity: Int) {
    // Assumes the snackbar view has FrameLayout params; any other params type makes this cast
    // throw.
    val params = view.layoutParams as FrameLayout.LayoutParams
    params.gravity = gravity
    view.layoutParams = params
}

fun Snackbar.setContentLayout(@LayoutRes layoutRes: Int) {
    // Inflated with no parent, so the root's own layout params from the XML are not applied.
    val snackViewLayout = LayoutInflater.from(context).inflate(layoutRes, null)
    setCustomView(snackViewLayout)
}

fun Snackbar.setCustomView(snackView: View) {
    // get the snackbar layout
    val layout = this.view as Snackbar.SnackbarLayout

    val textView = layout.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
    // INVISIBLE keeps the default text's space, and index 0 below puts the custom view before the
    // existing children.
    textView.visibility = View.INVISIBLE

    // set no padding length
    layout.setPadding(0, 0, 0, 0)

    // finalize changing the layout
    layout.addView(snackView, 0)
}
