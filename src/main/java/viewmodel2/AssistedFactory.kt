/*
 * Builds a ViewModel of type T from a SavedStateHandle supplied at creation time.
 */
package viewmodel2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

interface AssistedFactory<T:ViewModel>{
    fun create(handle:SavedStateHandle):T
}
