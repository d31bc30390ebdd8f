/*
 * Builds a view model factory on demand from the factory that getHomeActivityFactoryOf returns for
 * the given details fragment, wrapped with the fragment and its arguments.
 */
package com.caltavik.android.modules.entity.details.mission

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import fragment.getArgumentsOrEmpty
import viewmodel2.FragmentViewModelFactory

class HomeActivityViewModelFactoryProvider(
    private val fragment: Fragment,
    private val missionEntityDetailsFragment: MissionEntityDetailsFragment
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // This runs on each invoke, so the arguments are read at that moment, not when the
        // provider is constructed.
        return MissionEntityDetailsFragment.getHomeActivityFactoryOf(missionEntityDetailsFragment).let { homeActivityFactory ->
            FragmentViewModelFactory(
                homeActivityFactory,
                fragment,
                fragment.getArgumentsOrEmpty()
            )
        }
    }
}
