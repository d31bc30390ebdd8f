/*
 * Supplies the given fragment as the ViewModelStoreOwner, so view models obtained through it
 * belong to that fragment's store.
 */
package com.caltavik.android.modules.mission.roleplay

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentViewModelOwner(private val fragment: Fragment): Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment
}
