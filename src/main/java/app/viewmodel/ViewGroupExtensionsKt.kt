/*
 * Sets all four margins on the layout params and returns the same object, so calls can be chained.
 */
package app.viewmodel

import android.view.ViewGroup

fun ViewGroup.MarginLayoutParams.withMargins(
    leftMargin: Int,
    topMargin: Int,
    rightMargin: Int,
    bottomMargin: Int
): ViewGroup.MarginLayoutParams {
    setMargins(leftMargin, topMargin, rightMargin, bottomMargin)
    return this
}
