/*
 * Builds a view model factory on demand from the factory that getEntityIdOf returns for the given
 * details fragment.
 */
package com.caltavik.android.modules.entity.details.mission

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

class ArgumentsViewModelFactoryProvider(
    private val fragment: Fragment,
    private val missionEntityDetailsFragment: MissionEntityDetailsFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Missing arguments fall back to Bundle.EMPTY, so FragmentViewModelFactory receives a
        // non-null bundle together with the fragment.
        return MissionEntityDetailsFragment.getEntityIdOf(missionEntityDetailsFragment).let { entityIdFactory ->
            FragmentViewModelFactory(
                entityIdFactory,
                fragment,
                fragment.arguments ?: Bundle.EMPTY
            )
        }
    }
}
