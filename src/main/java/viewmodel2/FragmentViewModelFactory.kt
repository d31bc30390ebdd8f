package viewmodel2

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * Feeds the saved-state handle into an AssistedFactory instead of reflective construction.
 */
class FragmentViewModelFactory<T:ViewModel>(
    private val factory: AssistedFactory<T>,
    savedStateOwner: SavedStateRegistryOwner,
    private val defaultArgs: Bundle
):AbstractSavedStateViewModelFactory(savedStateOwner,defaultArgs) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {
        // Default args are written again here, replacing restored handle values that share a key.
        return factory.create(handle.withDefaultArgs(defaultArgs)) as? T
            ?: throw IllegalStateException("Unknown ViewModel class '${modelClass.simpleName}'")
    }
}
