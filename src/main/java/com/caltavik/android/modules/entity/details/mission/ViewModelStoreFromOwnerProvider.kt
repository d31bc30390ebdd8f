/*
 * Resolves a ViewModelStore lazily: on each call it asks the producer for an owner and returns
 * that owner's store.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromOwnerProvider(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
