package ui

import androidx.fragment.app.FragmentActivity

/**
 * True while a fragment shown under this tag is added to the activity, such as a popup on screen.
 */
fun FragmentActivity.isFragmentShowing(tag: String): Boolean =
    supportFragmentManager.findFragmentByTag(tag)?.isAdded == true
