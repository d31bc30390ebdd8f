package fragment.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import dagger.android.DispatchingAndroidInjector
import javax.inject.Provider

/**
 * The FragmentFactory an activity installs: a fragment whose class is in the activity's fragment
 * map is built by its provider, with its constructor's dependencies; any other one by its
 * no-argument constructor. The map reaches it through the activity's injector (FragmentMapHolder).
 */
class AuthenticationHelper(private val androidInjector: DispatchingAndroidInjector<Any>) : FragmentFactory() {

    /** Filled by FragmentMapModule when the injector injects it. */
    class FragmentMapHolder {
        @JvmField
        var fragmentMap: Map<Class<out Fragment>, Provider<Fragment>> = emptyMap()
    }

    private val fragmentMap: Map<Class<out Fragment>, Provider<Fragment>> by lazy {
        FragmentMapHolder().also { androidInjector.maybeInject(it) }.fragmentMap
    }

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
        fragmentMap[loadFragmentClass(classLoader, className)]?.get() ?: super.instantiate(classLoader, className)
}
