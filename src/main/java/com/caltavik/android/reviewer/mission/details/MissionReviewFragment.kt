package com.caltavik.android.reviewer.mission.details

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.coaching.form2.SubmissionReviewModelState
import app.review.offline.setUpScenarioBlock
import app.ui2.BaseBindingFragment
import com.caltavik.felix.beans.enity.form.EntityActivityDetailsVo
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import mission.review.databinding.MissionDetailsBinding
import viewmodel.AssistedViewModelFactory

class MissionReviewFragment : BaseBindingFragment<MissionDetailsBinding>() {
    /**
     * Scenario block subscriptions go here and supporting-file subscriptions go in
     * compositeDisposables, so each set is held apart.
     */
    private val disposables = CompositeDisposable()

    private val compositeDisposables = CompositeDisposable()

    @Inject
    lateinit var viewModelFactory: MissionReviewViewModel.Factory

    val viewModel: MissionReviewViewModel by viewModels {
        // Arguments may be null, so the factory always gets a bundle, empty if none was set.
        AssistedViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    /**
     * Call only while the fragment has a view, since viewLifecycleOwner throws otherwise. Both
     * collectors stop when the view is destroyed, so binding is never touched after that.
     */
    protected fun handleDataState(dataState: Flow<SubmissionReviewModelState>) {
        // Refresh the footer whenever the interactive state changes for loaded form data
        viewLifecycleOwner.lifecycleScope.launch {
            dataState
                .map { it.formData }
                .filterNotNull()
                .map { viewModel.isInteractiveNow() }
                .distinctUntilChanged()
                .collect { refreshBottomFooter() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Rebinds every view on each emitted state. States without form data are skipped and
            // leave the last bound values in place.
            dataState
                .collect { submissionPayload ->
                    val formData = submissionPayload.formData
                    if (formData != null) {
                        bindFormDataFor(submissionPayload)
                        binding.scenarioBlock.setUpScenarioBlock(
                            viewModel.isInteractiveNow(),
                            submissionPayload,
                            disposables
                        ) { medias, pos ->
                            viewModel.onMediaSelected(medias, pos)
                        }

                        bindActivityDetailsFor(
                            formData.entityActivityDetailsVo
                        )
                        binding.uploadSupportingFileBinding.apply {
                            setUpSupportingFileView(
                                compositeDisposables,
                                submissionPayload,
                                uploadSupportingFileView,
                                uploadSupportingFileTitleTv,
                                uploadSupportingFileClearIv,
                                previewFileView,
                                previewFileViewTv
                            )
                        }
                        refreshBottomFooter()
                    }
                }
        }
    }

    private fun bindActivityDetailsFor(activityDetails: EntityActivityDetailsVo?) {
        binding.activityDetails = activityDetails
    }

    private fun refreshBottomFooter() {
        binding.isReviewed = viewModel.isInteractiveNow()
    }

    private fun bindFormDataFor(submissionPayload: SubmissionReviewModelState) {
        // Returns without changing binding, keeping the previous form data.
        val formData = submissionPayload.formData ?: return
        binding.formData = formData
    }

}
