package factory

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import viewmodel2.AssistedFactory

/**
 * A view model's assisted factory whose generated implementation writes createViewModel;
 * FragmentViewModelFactory reaches it through create.
 */
interface BaseViewModelFactory<T : ViewModel> : AssistedFactory<T> {
    fun createViewModel(handle: SavedStateHandle): T

    override fun create(handle: SavedStateHandle): T = createViewModel(handle)
}
