/*
 * Base for data-binding activities that, before the platform's onCreate runs, injects dependencies
 * through Dagger, installs the injected fragment factory and registers callbacks that log a screen
 * view whenever a fragment's view is created. The binding exists only after a subclass calls
 * setContentLayout.
 */
package com.caltavik.android.base.activity

import app.analytics2.Analytics
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.AndroidInjection
import javax.inject.Inject
import app.tracking2.TrackingPageSource

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity, HasAndroidInjector {

    private var _binding: B? = null

    /**
     * Throws if read before setContentLayout has run, because the layout-id constructor alone
     * never fills the binding.
     */
    val binding: B
        get() = _binding!!

    constructor() : super()

    constructor(@LayoutRes layoutId: Int) : super(layoutId)

    protected fun setContentLayout(@LayoutRes layoutId: Int) {
        _binding = DataBindingUtil.setContentView(this, layoutId)
    }

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var fragmentFactory: androidx.fragment.app.FragmentFactory

    override fun androidInjector(): AndroidInjector<Any> = dispatchingAndroidInjector

    /**
     * Injection and the factory assignment must come before super.onCreate, because that call can
     * recreate saved fragments, which need the injected factory already in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        injectAndRegisterCallbacks(this)
        supportFragmentManager.fragmentFactory = fragmentFactory
        super.onCreate(savedInstanceState)
    }

    private fun injectAndRegisterCallbacks(activity: Activity) {
        // Always true here, since this class implements HasAndroidInjector and the method is only
        // called with this.
        if (activity is HasAndroidInjector) {
            AndroidInjection.inject(activity)
        }

        (activity as? FragmentActivity)?.let {
            val fragmentManager = it.supportFragmentManager
            // The true flag also reports child fragments, so nested fragments are logged as well.
            fragmentManager?.registerFragmentLifecycleCallbacks(FragmentTrackingCallbacks(), true)
        }
    }

    internal class FragmentTrackingCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
            super.onFragmentCreated(fm, f, savedInstanceState)
        }

        override fun onFragmentViewCreated(fm: FragmentManager, fragment: Fragment, v: View, savedInstanceState: Bundle?) {
            super.onFragmentViewCreated(fm, fragment, v, savedInstanceState)
            // Each entry logs one screen view, with the fragment's class name and a tracking page
            // name that falls back to that same class name when the fragment is not a
            // TrackingPageSource.
            Analytics.forests.forEach {
                val trackingPageName = if (fragment is TrackingPageSource) {
                    fragment.getTrackingPageName()
                } else {
                    fragment.javaClass.simpleName
                }
                it.logScreenView(fragment.javaClass.simpleName, trackingPageName)
            }
        }
    }

}
