package com.caltavik.android.modules.content.quiz.textanswer

import app.di.quiz2.TextAnswerAttemptListAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import app.databinding3.TextAnswerBinding
import app.provider.ContentEventBus
import observables.bindView
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import util.enableScrollingInEditText
import app.util.hideKeyboard
import app.util.hideKeyboardFromView
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class TextAnswerView(
    fragment: Fragment,
    welbeTraDetailVo: WelbeTraDetailVo,
    private val viewModelFactory: TextAnswerViewModel.ViewModelFactory,
    emitter: ContentEventBus
) : QuizView<TextAnswerViewModel, TextAnswerBinding>(fragment, welbeTraDetailVo, emitter) {

    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, TextAnswerAttempVO>

    // Original key listener of the answer field, restored when editing is allowed again
    private var keyListener: KeyListener? = null

    override var questionFlowTextParent: FlowTextView = binding.questionFlowText

    override fun getLayout(): Int = R.layout.text_answer

    override fun getNestedScrollingViews(): List<View> =
        listOf(binding.scrollView)

    override fun onBindingCreated() {
        super.onBindingCreated()
        // Lets this view take part in instance state saving.
        setSaveEnabled(true)
        setupAnswerInput()
    }

    private fun showSubmitDisabledState() {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.submitView.visibility = View.GONE
        binding.editView.visibility = View.VISIBLE
        // A missing last attempt is shown as an empty string rather than null.
        if (viewModel.currentVo?.lastAttempt.isNullOrEmpty()) {
            binding.text = ""
        } else
            binding.text = viewModel.currentVo?.lastAttempt
        binding.answerView.keyListener = null
        // Requires the view's context to be an Activity.
        context?.let { hideKeyboard(it, context as Activity) }
    }

    private fun showSubmitEnabledState() {
        binding.submitView.isEnabled = false
        disableAnswerInput()
        binding.recyclerView.visibility = View.VISIBLE
        binding.submitView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.editView.visibility = View.GONE
    }

    private fun showCompletedState() {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.submitView.visibility = View.GONE
        binding.editView.visibility = View.VISIBLE
        // The field takes focus but has no key listener, so it cannot be typed into.
        binding.answerView.requestFocus()
        binding.answerView.isEnabled = true
        binding.answerView.keyListener = null
        context?.let { hideKeyboard(it, context as Activity) }
    }

    private fun showAssessmentEditState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.answerView.hint = ""
        binding.answerView.requestFocus()
        binding.answerView.isEnabled = true
        binding.answerView.keyListener = null
        binding.titleText.visibility = View.VISIBLE
    }

    private fun showEditableState() {
        // Matches the watcher's rule for the initial state: empty text such as "" leaves submit
        // disabled.
        binding.submitView.isEnabled = !TextUtils.isEmpty(binding.answerView.text?.toString())
        enableAnswerInput()
        binding.recyclerView.visibility = View.VISIBLE
        binding.submitView.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.editView.visibility = View.GONE
    }

    private fun showSubmitReadyState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitView.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.editView.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        enableAnswerInput()
        // Submitting an edit needs a change: if the last attempt equals the shown text, the button
        // stays disabled.
        binding.submitEdit.isEnabled = viewModel.currentVo?.lastAttempt != binding.text
        binding.cancelEdit.isEnabled = true
        binding.answer = viewModel.currentVo
        context?.let { hideKeyboard(it, context as Activity) }
    }

    private fun showEditAssessmentState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitView.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        binding.editView.visibility = View.GONE
        binding.container.visibility = View.GONE
        enableAnswerInput()
    }

    /**
     * A null or unlisted state leaves every view as it was.
     */
    private fun applyViewState() {
        when (viewModel.currentState?.viewState) {
            TextAnswerViewModel.ViewState.COMPLETED_STATE_DEFAULT -> showSubmitEnabledState()
            TextAnswerViewModel.ViewState.COMPLETED_STATE_ASSESSMENT -> showAssessmentEditState()
            TextAnswerViewModel.ViewState.SUBMIT_DEFAULT -> showEditableState()
            TextAnswerViewModel.ViewState.SUBMIT_ASSESSMENT -> showEditAssessmentState()
            TextAnswerViewModel.ViewState.EDIT_ASSESSMENT -> showCompletedState()
            TextAnswerViewModel.ViewState.SUBMIT_EDIT_ASSESSMENT -> showSubmitReadyState()
            TextAnswerViewModel.ViewState.CANCEL_EDIT_ASSESSMENT -> showSubmitDisabledState()
            else -> {
            }
        }
    }

    /**
     * The error is cleared even when vo is null. The adapter is set up in setupAnswerInput during
     * onBindingCreated, so this must not run before that.
     */
    private fun bindAnswer(vo: TextAnswerVO?) {
        binding.answerView.error = null

        if (vo == null) return

        renderQuestion(vo.question)

        binding.answer = vo

        // An empty or null last attempt leaves the current text alone, so typed input is not wiped
        // by an answer with no previous attempt.
        if (!vo.lastAttempt.isNullOrEmpty()) {
            binding.text = vo.lastAttempt
        }

        itemizedPagedRecyclerAdapter.setItems(vo.attempts)
        // Runs after text and answer are bound, because the state methods read binding.text and
        // currentVo.
        applyViewState()
    }

    /**
     * Keeps the field enabled so text can still be scrolled and selected. Removing the key
     * listener and hiding the cursor is what makes it read-only.
     */
    private fun disableAnswerInput() {
        binding.answerView.isEnabled = true
        binding.answerView.keyListener = null
        binding.answerView.isCursorVisible = false
    }

    private fun enableAnswerInput() {
        binding.answerView.isEnabled = true
        binding.answerView.keyListener = keyListener

        binding.answerView.isCursorVisible = true
    }

    private fun setupAnswerInput() {
        // Capture the field's own key listener before any state method nulls it. enableAnswerInput
        // restores this value, so capturing it later would leave the field permanently read-only.
        keyListener = binding.answerView.keyListener

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        itemizedPagedRecyclerAdapter = ItemListAdapter(AdapterBuilder<String, TextAnswerAttempVO>().apply {
            addDelegate(TextAnswerAttemptListAdapter())
        })
        binding.recyclerView.adapter = itemizedPagedRecyclerAdapter

        binding.answerView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Mirrors every keystroke into binding.text. Only the button for the current state
                // is toggled, and it is enabled only for non-empty text.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    binding.text = s.toString()
                    if (viewModel.currentState?.viewState == TextAnswerViewModel.ViewState.SUBMIT_EDIT_ASSESSMENT) {
                        binding.submitEdit.isEnabled = !TextUtils.isEmpty(s)
                    } else {
                        binding.submitView.isEnabled = !TextUtils.isEmpty(s)
                    }
                }
            }
        )

        binding.answerView.enableScrollingInEditText()
    }

    override fun onViewReady() {
        // Starts empty until the observed answer supplies a last attempt.
        binding.text = ""
        binding.entityType = viewerViewModel.entityType
        viewerViewModel.setEditing(false)
        // True only for assessments.
        binding.flag = viewModel.entityType == EntityType.ASSESSMENT
        viewerViewModel.setContentObject(content)
        // The observer follows the fragment's lifecycle, so updates stop when the fragment is
        // destroyed.
        viewerViewModel.textAnswerLiveData.observe(fragment as LifecycleOwner) {
            bindAnswer(it)
        }

        // disposable must already be non-null by the time the view is ready.
        disposable!!.addAll(
            viewerViewModel.validationSubject.subscribe {
                if (it == TextAnswerViewModel.ValidationError.EMPTY_ANSWER) {
                    binding.answerView.error = context.getString(R.string.text_feedback_non_empty)
                } else if (it == TextAnswerViewModel.ValidationError.SAME_ANSWER) {
                    binding.answerView.error = context.getString(R.string.text_answer_same_answer)
                }
            },

            binding.submitView
                .bindView()
                .subscribe {
                    context?.let {
                        it.hideKeyboardFromView(binding.submitView)
                    }
                    timber.log.Timber.i("ASSESSMENT TextAnswer SUBMIT CLICKED:: %s %s",
                        "Submitted answer: ${binding.answerView.text} " +
                                "\n LOiD: ${viewerViewModel.textAnswerLiveData.value?.id ?: ""}",
                        "Source: ${viewerViewModel.entityType}")
                    viewModel.submitAnswer(binding.answerView.text.toString())
                },

            binding.submitEdit
                .bindView()
                .subscribe {
                    context?.let {
                        it.hideKeyboardFromView(binding.submitView)
                    }
                    viewModel.submitAnswer(binding.answerView.text.toString())
                },

            binding.editView
                .bindView()
                .subscribe {
                    viewModel.submitEdit()
                },
            binding.cancelEdit
                .bindView()
                .subscribe {
                    viewModel.cancelEdit()
                },

            binding.visitLaterButton
                .bindView().observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    viewerViewModel.updateVisitLater()
                }.subscribe({ timber.log.Timber.i("visit later updated") }, { timber.log.Timber.e(it) })
        )

    }

    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        context?.let {
            it.hideKeyboardFromView(this)
        }
        // Runs on every visibility change, whether the view is shown or hidden.
        viewModel.clear()
    }

    override val viewModel: TextAnswerViewModel
        get() = fragment.viewModels<TextAnswerViewModel> {
            // The fragment's ViewModelStore returns the same instance on every access. A fragment
            // without arguments gets Bundle.EMPTY.
            FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }.value
}
