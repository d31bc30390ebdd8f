package viewmodel

import androidx.lifecycle.ViewModel
import viewmodel2.AssistedFactory

/**
 * A view model's assisted factory under this name; FragmentViewModelFactory takes it as any
 * AssistedFactory.
 */
interface AssistedViewModelFactory<T : ViewModel> : AssistedFactory<T>
