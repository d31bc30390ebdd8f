/*
 * Builds view model factories for fragments nested inside the mission details fragment, chaining
 * that fragment's own factory.
 */
package com.caltavik.android.modules.entity.details.mission

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

/** Supplies the view model factory for [ownerFragment], bound to its parent fragment and arguments. */
class ViewModelFactoryProvider(
    private val ownerFragment: Fragment,
    private val missionFragment: MissionEntityDetailsFragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val parentFactory = missionFragment.viewModelFactory
        // requireParentFragment throws when ownerFragment has no parent fragment, and null
        // arguments become an empty bundle.
        return FragmentViewModelFactory(parentFactory,
            ownerFragment.requireParentFragment(),
            ownerFragment.arguments ?: Bundle.EMPTY)
    }
}
