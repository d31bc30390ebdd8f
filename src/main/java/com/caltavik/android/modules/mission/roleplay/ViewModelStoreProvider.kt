/*
 * Resolves the ViewModelStore lazily by calling the owner producer on each invocation and
 * returning that owner's store.
 */
package com.caltavik.android.modules.mission.roleplay

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }

}
