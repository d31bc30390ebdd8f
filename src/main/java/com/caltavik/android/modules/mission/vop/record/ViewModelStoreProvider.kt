/*
 * Invokes the owner producer on every call and returns that owner's ViewModelStore, so the owner
 * is looked up only when needed.
 */
package com.caltavik.android.modules.mission.vop.record

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer().viewModelStore
}
