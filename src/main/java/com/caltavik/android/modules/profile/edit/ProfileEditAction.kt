package com.caltavik.android.modules.profile.edit

import androidx.fragment.app.Fragment

/** The profile editor's permission actions. */
sealed class ProfileEditAction {

    /**
     * Asks for the photo permissions from [fragment]; with [addToBackStack] the app's settings page opens instead,
     * where a permission denied for good can be turned on.
     */
    class ShowFragment(val fragment: Fragment, val addToBackStack: Boolean, val allowStateLoss: Boolean) : ProfileEditAction()
}
