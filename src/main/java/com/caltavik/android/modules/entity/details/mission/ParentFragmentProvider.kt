/*
 * Returns the fragment's parent fragment as the store owner; requireParentFragment throws if the
 * fragment has no parent when invoked.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ParentFragmentProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.requireParentFragment()
    }
}
