/*
 * Shows an insight page whose content is a web view child fragment loaded from the "url" argument.
 * onViewCreated first sets the action-bar title and the optional yes/no feedback box from the
 * arguments. It then wires the retry screen's button and tries to show the web view. When offline,
 * the retry screen replaces the web view and hides the feedback box, and the button reruns the
 * same check. A feedback answer is tracked with analytics parsed from the arguments, and the box
 * is then hidden.
 */
package com.caltavik.android.modules.mission.reviewer

import app.review.offline.MissionAnalyticsParser
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentFactory
import androidx.fragment.app.viewModels
import app.ui2.BaseBindingFragment
import com.caltavik.android.modules.webview.InAppWebviewFragment
import com.caltavik.mission.learner.R
import app.error.state.DeeplinkUrlBuilder
import app.databinding4.FeedbackContainerBinding
import app.util2.NetworkStatus
import app.analytics.mission.MissionEventTracker
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

class InsightDetailsFragment(
    val viewModelFactory: InsightDetailsViewModel.InsightDetailsViewModelFactory,
    private val fragmentFactory: FragmentFactory,
    private val deeplinkCreator: DeeplinkUrlBuilder
) : BaseBindingFragment<FeedbackContainerBinding, InsightDetailsViewModel>(R.layout.insight_details_fragment) {
    /**
     * Built lazily from the fragment arguments, or from Bundle.EMPTY when there are none.
     */
    override val viewModel: InsightDetailsViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to viewModel.getFromScreen()
        )
    }

    /**
     * The answer is tracked only when arguments exist, but the box is hidden either way.
     */
    private fun trackFeedbackAnswer(answer: String) {
        arguments?.also {
            val analyticsParser = MissionAnalyticsParser.fromBundle(it)
            MissionEventTracker.trackInsightsFeedback(analyticsParser, answer)
        }
        binding.feedbackYesNoView.feedbackContainer.visibility = View.GONE
    }

    private fun showInAppWebview() {
        // The connection is checked on each call, so the retry button can bring the web view back
        // once the device is online.
        val isOnline = NetworkStatus.isOnline(requireContext())
        if (!isOnline) {
            toggleWebviewVisible(true)
            return
        } else {
            toggleWebviewVisible(false)
        }
        arguments?.also { bundle ->
            val args = Bundle()
            // A missing url becomes an empty string instead of null.
            val url = bundle.getString("url", "")
            args.putSerializable("url", url)
            args.putSerializable("enableZoom", false)
            args.putString("pageName", getTrackingPageName())
            args.putString("fromScreen", viewModel.getFromScreen())
            // The child is created through the injected factory, so its constructor dependencies
            // are supplied, and it uses this class's loader.
            val f = fragmentFactory.instantiate(
                InsightDetailsFragment::class.java.classLoader!!,
                InAppWebviewFragment::class.java.name
            )
            f.arguments = args
            // replace swaps out any earlier web view in the container, so a retry does not stack a
            // second child.
            childFragmentManager.beginTransaction().replace(R.id.webviewContainer, f).commit()
        }
    }

    private fun setFeedbackClickListeners() {
        binding.feedbackYesNoView.yesButton?.setOnClickListener { onYesClicked(it) }
        binding.feedbackYesNoView.noButton?.setOnClickListener { onNoClicked(it) }
    }

    private fun onYesClicked(view: View) {
        val answer = resources.getString(com.caltavik.core.ui.R.string.yes)
        trackFeedbackAnswer(answer)
    }

    private fun onNoClicked(view: View) {
        val answer = resources.getString(com.caltavik.core.ui.R.string.no)
        trackFeedbackAnswer(answer)
    }

    private fun onOpenWebviewClicked(view: View) {
        showInAppWebview()
    }

    /**
     * The title is applied only when it is non-blank and the host is an AppCompatActivity. The
     * feedback box is shown, filled in and made clickable only when feedbackText is non-blank.
     */
    private fun bindArguments() {
        arguments?.also { bundle ->
            bundle.getString("title")?.also { title ->
                if (!title.isBlank() && activity is AppCompatActivity) {
                    (activity as AppCompatActivity).supportActionBar?.also { actionBar ->
                        actionBar.title = bundle.getString("title")
                    }
                }
            }
            if (!bundle.getString("feedbackText").isNullOrBlank()) {
                binding.feedbackYesNoView.feedbackContainer?.visibility = View.VISIBLE
                binding.feedbackYesNoView.feedbackText?.text = requireArguments()
                    .getString("feedbackText")
                setFeedbackClickListeners()
            } else binding.feedbackYesNoView.feedbackContainer?.visibility = View.GONE
        }
    }


    fun bindOpenWebviewButton() {
        binding.retryScreen.openWebViewButton.setOnClickListener { onOpenWebviewClicked(it) }
    }

    // Shows the retry screen in place of the web view (and feedback box) while offline.
    fun toggleWebviewVisible(isOffline: Boolean) {
        binding.webviewContainer?.visibility = (!isOffline).toVisibilityOrGone()
        binding.retryScreen.retryContainer?.visibility = isOffline.toVisibilityOrGone()
        arguments?.getString("feedbackText")?.also {
            if (!it.isBlank()) binding.feedbackYesNoView.feedbackContainer.visibility = (!isOffline).toVisibilityOrGone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // bindArguments runs before showInAppWebview, so the offline check can override the
        // feedback visibility it set.
        super.onViewCreated(view, savedInstanceState)
        bindArguments()
        bindOpenWebviewButton()
        showInAppWebview()
    }

}
