/*
 * Supplies the held fragment itself as the view model store owner whenever invoked.
 */
package com.caltavik.android.reviewer.coaching.session.details

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentStoreOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
