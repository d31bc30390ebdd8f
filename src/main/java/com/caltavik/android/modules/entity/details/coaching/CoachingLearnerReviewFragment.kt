package com.caltavik.android.modules.entity.details.coaching

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.BaseBindingFragment
import app.coaching.form2.SubmissionReviewModelState
import coachingform.toSectionVos
import com.harley_davidson.hdu.R
import com.caltavik.felix.beans.enity.form.isOfflineReviewed
import com.caltavik.felix.beans.enity.form.showLearnerNewSession
import com.caltavik.felix.beans.enums.FormMode
import databinding.CoachingLearnerReviewBinding
import databinding.LearnerSubmissionBinding
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import sectionheader.SectionHeaderBinding
import app.util.handleThrowable
import app.util.toVisibilityOrGone
import viewmodel2.FragmentViewModelFactory

class CoachingLearnerReviewFragment(
    private val viewModelFactory: CoachingLearnerReviewViewModel.Factory
) : BaseBindingFragment<CoachingLearnerReviewBinding>() {

    /**
     * A missing arguments bundle becomes Bundle.EMPTY, so the view model factory never receives
     * null.
     */
    val viewModel: CoachingLearnerReviewViewModel by viewModels(
        factoryProducer = {
            FragmentViewModelFactory(viewModelFactory, this, arguments
                ?: Bundle.EMPTY)
        }
    )

    private var learnerSubmissionBinding: LearnerSubmissionBinding? = null

    override fun setupEventHandlers() {
        super.setupEventHandlers()
        // The feedback tab passes true and the view-form tab passes false as the second argument
        // to onFeedbackChanged.
        binding.headerLayout.feedbackTab.clickEvents()
            .subscribe({ feedback -> viewModel.onFeedbackChanged(feedback, true) }, ::handleThrowable)
        binding.headerLayout.viewFormTab.clickEvents()
            .subscribe({ feedback -> viewModel.onFeedbackChanged(feedback, false) }, ::handleThrowable)

    }

    override fun setupDataListeners() {
        super.setupDataListeners()
        viewModel.formFlow().handleDataState()
    }

    fun bindSectionHeader(headerBinding: SectionHeaderBinding) {
        viewModel.isExpanded.observe(viewLifecycleOwner) {
            headerBinding.isExpanded = viewModel.isExpanded.value
            // Arrow points down while the section is expanded
            if (headerBinding.isExpanded == true) {
                headerBinding.expandIcon.setImageResource(R.drawable.ic_arrow_down_blue)
            } else {
                headerBinding.expandIcon.setImageResource(R.drawable.ic_arrow_forward_blue)
            }
        }
    }

    private fun Flow<SubmissionReviewModelState>.handleDataState() {
        // Rebuild the sections from the form data of each state
        viewLifecycleOwner.lifecycleScope.launch {
            this@handleDataState.map { modelState ->
                updateModelState(modelState)
                // Pairing the form data with updateScroll lets distinctUntilChanged compare both,
                // so a change in the scroll flag alone still triggers an update.
                modelState.formData to modelState.updateScroll
            }.mapNotNull { (formData, updateScroll) ->
                formData?.let {
                    toSectionVos(
                        formData = it,
                        mode = missionFormFragmentHelper?.resolveFormMode(
                            formData = it,
                            learnerId = userContext.userId(),
                            isEditable = false,
                        ) ?: FormMode.VIEW,
                        isOfflineReviewed = isOfflineReviewed(it),
                        reviewerId = it.reviewer?.id ?: "",
                        learnerId = it.learner?.id ?: "",
                        sessionNumber = it.sessionNumber,
                        footerText = resources.getString(R.string.overall_feedback),
                        allowStandAloneReview = viewModel.isSelfReviewForm()
                    ) to updateScroll
                }
            }.distinctUntilChanged()
                .collect { (sections, updateScroll) ->
                    updateSections(sections, updateScroll)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            this@handleDataState.collect { modelState ->

                binding.headerLayout.headerLayoutGroup.visibility =
                    (!viewModel.isSelfReviewForm()).toVisibilityOrGone()

                // The submission binding is updated only once isMission is set, and only if that
                // binding exists.
                if (modelState.isMission != null) {
                    learnerSubmissionBinding?.updateState(viewModel.modelState)
                }

                // Without form data, the new-session layout keeps its previous visibility.
                modelState.formData?.let {
                    binding.headerLayout.newSessionLayout.visibility =
                        (viewModel.isSelfReviewForm() && showLearnerNewSession(it)).toVisibilityOrGone()
                }
            }
        }
    }

}
