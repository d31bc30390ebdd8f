/*
 * ViewModelProvider factory that lets AbstractSavedStateViewModelFactory create the
 * SavedStateHandle, then hands that handle to an AssistedFactory to build the ViewModel.
 */
package viewmodel2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

class FragmentViewModelFactory<T:ViewModel>(
    private val factory: AssistedFactory<T>,
    savedStateOwner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle
):AbstractSavedStateViewModelFactory(savedStateOwner,defaultArgs) {
    /**
     * Every key and modelClass get the same factory's ViewModel; the exception message names the
     * requested class.
     */
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // The handle already carries the default args, or the restored values after process death.
        return factory.create(handle) as? T
            ?: throw IllegalStateException("Unknown ViewModel class '${modelClass.simpleName}'")
    }
}
