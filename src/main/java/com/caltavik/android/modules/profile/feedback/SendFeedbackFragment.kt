package com.caltavik.android.modules.profile.feedback

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.fragment.app.viewModels
import app.feedback2.FeedbackNavigation
import app.reviewer.di.subscribeIoObserveMain
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.hideKeyboard
import com.bumptech.glide.Glide
import com.caltavik.profile.R
import logging.Logger2
import profile.BR
import profilebinding.SendFeedbackFragmentBinding
import viewmodel2.FragmentViewModelFactory

/**
 * The send-feedback screen (`action_navigate_to_sendFeedback` from the profile): the learner writes the feedback,
 * may add the account's details to it, and sends it with the toolbar's send action. The view model checks the text,
 * sends it and reports the outcome as a message; the navigator goes back once it is sent.
 */
class SendFeedbackFragment(
    private val viewModelFactory: SendFeedbackFragmentViewModel.Factory,
    private val navigator: FeedbackNavigation
) : BaseBindingFragment<SendFeedbackFragmentBinding, SendFeedbackFragmentViewModel>(R.layout.send_feedback_fragment) {

    override val viewModel: SendFeedbackFragmentViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setVariable(BR.viewModel, viewModel)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.send_feedback, menu)
        // The send item shows its own action view, which takes the tap.
        menu.findItem(R.id.menu_action_send).actionView?.setOnClickListener { viewModel.submitSubject.onNext(true) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        getDisposables().addAll(
            // The view model handles each outcome itself (message, loading, going back).
            viewModel.sendFeedback().subscribe({}, ::handleThrowable),
            viewModel.sendingSubject.subscribe { context?.let { hideKeyboard(it, requireActivity()) } },
            viewModel.profilePicture.subscribeIoObserveMain().subscribe(
                { picture -> if (picture.isNotBlank()) Glide.with(this).load(picture).into(binding.userImage) },
                { Logger2.e(it) }
            )
        )
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> = viewModel.getTrackingPageData()
}
