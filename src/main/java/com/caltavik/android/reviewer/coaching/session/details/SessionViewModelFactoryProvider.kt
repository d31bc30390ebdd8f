/*
 * Builds a view model factory scoped to the fragment itself, wrapping the host's viewModelFactory
 * with the fragment and its arguments.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

internal class SessionViewModelFactoryProvider(
    private val fragment: Fragment,
    private val fragmentHost: CoachingSubmissionSessionReviewFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = fragmentHost.viewModelFactory
        // Missing arguments become an empty bundle so the factory always gets a non-null one.
        val incomingArgs = fragment.arguments ?: Bundle.EMPTY
        return FragmentViewModelFactory(factory, fragment, incomingArgs)
    }
}
