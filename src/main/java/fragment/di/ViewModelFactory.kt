/*
 * Creates ViewModels from a map of injected providers keyed by class.
 */
package fragment.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

open class ViewModelFactory constructor(
    private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // An exact class match wins; otherwise the first map entry whose key is a subclass of the
        // requested class is used, so map order decides among several.
        var creator = creators[modelClass]
            ?: creators.entries.firstOrNull { (modelClass.isAssignableFrom(it.key)) }?.value
            ?: throw IllegalArgumentException("unknown model class $modelClass")

        try {
            @Suppress("UNCHECKED_CAST")
            return creator.get() as T
        } catch (e: Exception) {
            // Any failure in the provider is rethrown wrapped in a RuntimeException.
            throw RuntimeException(e)
        }
    }
}
