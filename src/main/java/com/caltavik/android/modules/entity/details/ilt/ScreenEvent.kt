/*
 * A sealed event that carries a fragment to attach, plus animation and back-stack flags.
 */
package com.caltavik.android.modules.entity.details.ilt

import androidx.fragment.app.Fragment

sealed class ScreenEvent {
    class FragmentAttached(val fragment: Fragment, val animate: Boolean, private val addToBackStack: Boolean) : ScreenEvent()
}
