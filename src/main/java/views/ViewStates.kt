package views

import android.view.View

/** Turns a view's taps on or off. */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
}

/** Dims a view (the voice-over screen's page buttons at the first and last slide). */
fun View.applyAlpha(value: Float) {
    alpha = value
}
