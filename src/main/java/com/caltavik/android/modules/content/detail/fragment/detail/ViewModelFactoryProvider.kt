/*
 * Builds a new FragmentViewModelFactory on each call, wrapping the content fragment's
 * viewModelFactory together with the given fragment and the result of getArgumentsOrEmpty.
 */
package com.caltavik.android.modules.content.detail.fragment.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fragment.getArgumentsOrEmpty
import viewmodel2.FragmentViewModelFactory

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val contentFragment: ContentFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Return a new instance of FragmentViewModelFactory
        return FragmentViewModelFactory(
            contentFragment.viewModelFactory,
            fragment,
            fragment.getArgumentsOrEmpty()
        )
    }
}
