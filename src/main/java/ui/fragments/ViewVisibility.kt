package ui.fragments

import android.view.View

// Sets the visibility of a view that may be absent (a nullable binding's view); does nothing when it is.
fun View?.setVisibilityIfPresent(visibility: Int) {
    this?.visibility = visibility
}
