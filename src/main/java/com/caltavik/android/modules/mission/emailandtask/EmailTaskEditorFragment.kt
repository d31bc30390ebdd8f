/*
 * Connects the e-mail and task editor's views to its view model. The first entity from
 * entityVoSubject sets the query data and loads the mission details, and the ContentState that
 * follows decides whether the text editor, the attachment row or both show. Submitting hands the
 * text to the view model. When submitAttachmentsLiveData then delivers a non-empty list, a session
 * is started with the query data, and the mission is submitted only if that succeeds. Back saves
 * the draft, picked files come back through onActivityResult, and navigation follows the navigator
 * between subscribeToViewModel and onStop.
 */
package com.caltavik.android.modules.mission.emailandtask

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import app.databinding4.LayoutMissionEmailTaskEditorBinding
import app.reviewer.di.ioToMain
import app.reviewer.di.observeOnMain
import app.session.AppSessionStore
import app.ui2.BaseBindingFragment
import app.util.handleThrowable
import app.util.setVisibleOrGone
import app.util2.ResourceProvider
import attachment.AttachmentNavigation
import com.caltavik.android.core.beans.Result
import com.caltavik.android.vos.coaching.CoachingMissionLearnerQueryData
import com.caltavik.mission.learner.R
import io.reactivex.rxkotlin.addTo
import viewmodel2.FragmentViewModelFactory

/**
 * An e-mail or task mission's editor: the learner writes the e-mail the scenario asks for and attaches the task's files
 * (each kept as a draft on the device while they work), then submits them; the submission is uploaded in the background
 * and the learner goes back to the mission.
 */
class EmailTaskEditorFragment(
    private val viewModelFactory: EmailTaskEditorViewModel.Factory,
    private val userContext: AppSessionStore,
    private val navigator: AttachmentNavigation,
    private val resourceHelper: ResourceProvider
) : BaseBindingFragment<LayoutMissionEmailTaskEditorBinding, EmailTaskEditorViewModel>(R.layout.layout_mission_email_task_editor) {

    /**
     * Without arguments the factory gets an empty bundle instead of null.
     */
    override val viewModel: EmailTaskEditorViewModel by viewModels {
        FragmentViewModelFactory(viewModelFactory, this, arguments ?: Bundle.EMPTY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The counter shows the text's length, 0 when the editable is null.
        binding.editor.doAfterTextChanged { binding.emailCounter.text = getString(R.string.email_length_counter, it?.length ?: 0) }
        binding.submitEmailTask.setOnClickListener { onSubmitClicked() }
        binding.attachmentTitle.setOnClickListener { viewModel.startFilePicker(this) }
        // Leaving keeps what was written as the draft.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            // This enabled callback takes the back press, so the default back action does not run
            // here; what happens next is up to saveDraftOnClose.
            override fun handleOnBackPressed() = viewModel.saveDraftOnClose(binding.editor.text.toString())
        })
        // The draft fills only an empty editor, so text the learner typed before it loaded is
        // kept.
        viewModel.getEmailContentLiveData().observe(viewLifecycleOwner) { text ->
            if (binding.editor.text.isEmpty() && text.isNotEmpty()) binding.editor.setText(text)
        }
        viewModel.getAttachments().observe(viewLifecycleOwner) { attachments ->
            val attached = attachments.count { it.localPath != null }
            binding.attachmentTitle.text = "${getString(R.string.task_only_subtitle)} ($attached/${attachments.size})"
        }
        viewModel.getErrorEvents().observe(viewLifecycleOwner) { handleError(it) }
        // The checked submission: its text and files, once the learner's session on the mission has started.
        viewModel.submitAttachmentsLiveData.observe(viewLifecycleOwner) { attachments ->
            if (attachments.isEmpty()) return@observe
            // Nothing is submitted until the entity subscription below has set queryData.
            val data = viewModel.queryData ?: return@observe
            viewModel.getStartSessionStream(data).ioToMain().subscribe({ result ->
                when (result) {
                    is Result.Success -> viewModel.submitMission(attachments)
                    is Result.Error -> handleThrowable(result.throwable)
                    else -> Unit
                }
            }, { handleThrowable(it) }).addTo(getViewDisposables())
        }
        // take(1) makes only the first entity set the query data and load the mission details;
        // later emissions are ignored.
        viewModel.entityVoSubject.take(1).observeOnMain().switchMap { entity ->
            viewModel.currentEntityVo = entity
            viewModel.queryData = CoachingMissionLearnerQueryData(entity.id, entity.entityVersionOrLastPublishedVersion, userContext.getLearnerId())
            binding.emailTitle.text = entity.title
            viewModel.getMissionBasicDetails(entity.id, entity.entityVersionOrLastPublishedVersion).ioToMain()
        }.subscribe({}, { handleThrowable(it) }).addTo(getViewDisposables())
        viewModel.stateEvents.observeOnMain().subscribe({ state ->
            binding.emailSubTitle.setText(
                when (state) {
                    is ContentState.EmailAndTask -> R.string.email_task_both_subtitle
                    is ContentState.EmailOnly -> R.string.email_only_subtitle
                    else -> R.string.task_only_subtitle
                }
            )
            // In the else branch, TaskOnly and NoAttachment share the task subtitle, but
            // NoAttachment hides both the editor and the attachment row.
            binding.editor.setVisibleOrGone(state is ContentState.EmailAndTask || state is ContentState.EmailOnly)
            binding.attachmentTitle.setVisibleOrGone(state is ContentState.EmailAndTask || state is ContentState.TaskOnly)
        }, { handleThrowable(it) }).addTo(getViewDisposables())
    }

    private fun onSubmitClicked() {
        viewModel.trackMissionEvent()
        viewModel.onSubmitClicked(binding.editor.text.toString())
    }

    @Deprecated("The file picker answers through the activity result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 305 with a successful result reaches the view model; a cancelled
        // picker changes nothing.
        if (requestCode == 305 && resultCode == android.app.Activity.RESULT_OK) viewModel.onFilesPicked(data)
    }

    override fun subscribeToViewModel() {
        super.subscribeToViewModel()
        navigator.bind(this, viewModel.navigationEvents)
    }

    override fun onStop() {
        super.onStop()
        navigator.unbind()
    }

    override fun getTrackingPageData(): Map<String, String> = viewModel.getTrackingPageData()
}
