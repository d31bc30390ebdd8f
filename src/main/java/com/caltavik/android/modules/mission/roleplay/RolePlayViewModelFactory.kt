/*
 * Builds a ViewModelProvider.Factory that wraps the recording fragment's viewModelFactory together
 * with a fragment and that fragment's arguments.
 */
package com.caltavik.android.modules.mission.roleplay

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

class RolePlayViewModelFactory(
    private val fragment: Fragment,
    private val recording: RolePlayRecordingFragment
) : Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        val factory =
            recording.viewModelFactory
        // Falls back to Bundle.EMPTY when the fragment has no arguments, so the wrapper always
        // receives a non-null Bundle.
        return FragmentViewModelFactory(factory, fragment, fragment.arguments ?: Bundle.EMPTY)
    }

}
