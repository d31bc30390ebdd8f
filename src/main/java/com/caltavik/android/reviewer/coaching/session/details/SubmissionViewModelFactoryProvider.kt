/*
 * Builds a view model factory for the parent fragment scope, wrapping the host's
 * parentViewModelFactory with the parent fragment as owner.
 */
package com.caltavik.android.reviewer.coaching.session.details

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import viewmodel2.FragmentViewModelFactory

internal class SubmissionViewModelFactoryProvider(
    private val fragment: Fragment,
    private val fragmentHost: CoachingSubmissionSessionReviewFragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factory = fragmentHost.parentViewModelFactory
        // requireParentFragment throws if the fragment is not nested; arguments below still come
        // from the child fragment, not the parent.
        val owner = fragment.requireParentFragment()
        val incomingArgs = fragment.arguments ?: Bundle.EMPTY
        return FragmentViewModelFactory(factory, owner, incomingArgs)
    }
}
