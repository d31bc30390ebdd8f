/*
 * Resolves a ViewModelStore lazily by calling the owner producer on each invoke and reading its
 * store.
 */
package com.caltavik.android.reviewer.coaching.session.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ParentViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
