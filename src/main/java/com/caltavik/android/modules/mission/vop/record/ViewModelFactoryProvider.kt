/*
 * Builds a new FragmentViewModelFactory on each invocation from the fragment's view-model
 * injector, the given fragment and that fragment's arguments.
 */
package com.caltavik.android.modules.mission.vop.record

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val instance: VoiceOverPPTRecordingFragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val injector = instance.buildViewModelInjector()
        // When the fragment has no arguments, Bundle.EMPTY is used, so the factory never receives
        // null.
        return FragmentViewModelFactory(injector, fragment, fragment.arguments ?: Bundle.EMPTY)
    }
}
