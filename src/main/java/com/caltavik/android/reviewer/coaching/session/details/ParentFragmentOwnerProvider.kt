/*
 * Supplies the fragment's parent fragment as store owner; requireParentFragment throws when the
 * fragment has no parent fragment.
 */
package com.caltavik.android.reviewer.coaching.session.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ParentFragmentOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}
