/*
 * Returns the hosting activity's ViewModelStore on each call; requireActivity throws if the
 * fragment is not attached at that moment.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
