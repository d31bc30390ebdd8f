/*
 * Returns the wrapped fragment itself as the ViewModelStoreOwner on each invocation.
 */
package com.caltavik.android.modules.mission.vop.record

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class FragmentOwnerProvider(private val fragment: Fragment) :
    Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner = fragment
}
