/*
 * Returns the fragment itself as the ViewModelStoreOwner, so view models obtained through it are
 * scoped to the fragment's own store.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentAsViewModelStoreOwnerProvider(
    private val fragment: Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment
    }
}
