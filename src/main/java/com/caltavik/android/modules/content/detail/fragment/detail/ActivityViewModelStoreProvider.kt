/*
 * Lazily supplies the host activity's ViewModelStore, so view models fetched through it are
 * activity-scoped; requireActivity throws while the fragment is detached.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
