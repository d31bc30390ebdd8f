/*
 * Shows one free-text quiz question and moves its answer field, attempt list and buttons between
 * editable, read-only and edit-in-progress layouts. Data comes in through
 * viewerViewModel.textAnswerLiveData into bindAnswer. bindAnswer fills the binding and the attempt
 * list, then applyViewState picks one show* method from the view model's current ViewState. A
 * TextWatcher copies each edit into binding.text and turns the submit or save button on or off.
 * Button clicks are passed to the view model as submit, edit and cancel calls. setupAnswerInput
 * must run before any of this, because it saves the field's key listener and creates the adapter.
 */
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
import viewevents.bindView
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.util.enableScrollingInScrollView
import app.util.hideKeyboard
import app.util.hideKeyboardFromView
import viewmodel2.FragmentViewModelFactory

/**
 * Quiz page for text answers, built on QuizView with TextAnswerBinding; the view model comes from
 * viewModelFactory.
 */
@SuppressLint("ViewConstructor")
class TextAnswerView(
    fragment: Fragment,
    welbeTraDetailVo: WelbeTraDetailVo,
    private val viewModelFactory: TextAnswerViewModel.ViewModelFactory,
    emitter: ContentEventBus
) : QuizView<TextAnswerViewModel, TextAnswerBinding>(fragment, welbeTraDetailVo, emitter) {

    /**
     * A lateinit adapter created in setupAnswerInput; if bindAnswer ran before onBindingCreated,
     * setItems would throw UninitializedPropertyAccessException.
     */
    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, TextAnswerAttempVO>

    // Original key listener of the answer field, restored when editing is allowed again
    private var keyListener: KeyListener? = null

    override var questionFlowTextParent: FlowTextView = binding.questionText

    override fun getLayout(): Int = R.layout.text_answer

    override fun getNestedScrollingViews(): List<View> =
        listOf(binding.scrollView)

    /**
     * super runs first so the binding exists; setupAnswerInput then saves the key listener before
     * any state method sets it to null.
     */
    override fun onBindingCreated() {
        super.onBindingCreated()
        setSaveEnabled(true)
        setupAnswerInput()
    }

    /**
     * Read-only layout for CANCEL_EDIT_ASSESSMENT: only counterText stays visible, the field shows
     * the last attempt and ignores key input, and the keyboard is hidden.
     */
    private fun showSubmitDisabledState() {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.counterText.visibility = View.VISIBLE
        // An empty or null lastAttempt clears the field, so text typed during the cancelled edit
        // does not stay on screen.
        if (getViewModel().getCurrentVo()?.lastAttempt.isNullOrEmpty()) {
            binding.text = ""
        } else
            binding.text = getViewModel().getCurrentVo()?.lastAttempt
        binding.answerInput.keyListener = null
        context?.let { it.hideKeyboard(context as Activity) }
    }

    /**
     * COMPLETED_STATE_DEFAULT shows only the attempt list, with the field locked and submit
     * disabled.
     */
    private fun showSubmitEnabledState() {
        binding.submitButton.isEnabled = false
        disableAnswerInput()
        binding.recyclerView.visibility = View.VISIBLE
        binding.submitButton.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.counterText.visibility = View.GONE
    }

    private fun showCompletedState() {
        binding.recyclerView.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.counterText.visibility = View.VISIBLE
        binding.answerInput.requestFocus()
        binding.answerInput.isEnabled = true
        binding.answerInput.keyListener = null
        context?.let { it.hideKeyboard(context as Activity) }
    }

    /**
     * COMPLETED_STATE_ASSESSMENT shows the title and a read-only field with its hint cleared; the
     * other sections are hidden.
     */
    private fun showAssessmentEditState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.container.visibility = View.GONE
        binding.answerInput.hint = ""
        binding.answerInput.requestFocus()
        binding.answerInput.isEnabled = true
        binding.answerInput.keyListener = null
        binding.titleText.visibility = View.VISIBLE
    }

    /**
     * SUBMIT_DEFAULT: submit starts enabled only when the field has text, so an empty field gives
     * a disabled button until the TextWatcher sees input.
     */
    private fun showEditableState() {
        binding.submitButton.isEnabled = !TextUtils.isEmpty(binding.answerInput.text?.toString())
        enableAnswerInput()
        binding.recyclerView.visibility = View.VISIBLE
        binding.submitButton.visibility = View.VISIBLE
        binding.container.visibility = View.GONE
        binding.counterText.visibility = View.GONE
    }

    /**
     * SUBMIT_EDIT_ASSESSMENT shows the save/clear container. Save starts enabled only when the
     * text differs from lastAttempt (last "A" and text "A" gives disabled). After that, the
     * TextWatcher enables it for any non-empty text.
     */
    private fun showSubmitReadyState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitButton.visibility = View.GONE
        binding.titleText.visibility = View.GONE
        binding.counterText.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
        enableAnswerInput()
        binding.saveButton.isEnabled = getViewModel().getCurrentVo()?.lastAttempt != binding.text
        binding.clearButton.isEnabled = true
        binding.setAnswer(getViewModel().getCurrentVo())
        context?.let { it.hideKeyboard(context as Activity) }
    }

    private fun showEditAssessmentState() {
        binding.recyclerView.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
        binding.titleText.visibility = View.GONE
        binding.counterText.visibility = View.GONE
        binding.container.visibility = View.GONE
        enableAnswerInput()
    }

    /**
     * Null states and values not listed here leave the layout exactly as it was.
     */
    private fun applyViewState() {
        when (getViewModel().currentState?.viewState) {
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
     * The error is cleared before the null check, so an old validation message goes away even when
     * no VO arrives.
     */
    private fun bindAnswer(vo: TextAnswerVO?) {
        binding.answerInput.error = null

        if (vo == null) return

        renderQuestion(vo.quesText)

        binding.setAnswer(vo)

        // With no previous attempt, the text already in the field is kept rather than replaced.
        if (!vo.lastAttempt.isNullOrEmpty()) {
            binding.text = vo.lastAttempt
        }

        itemizedPagedRecyclerAdapter.setItems(vo.attempts)
        // This runs last, so state methods that read binding.text or the current VO see the values
        // just bound.
        applyViewState()
    }

    /**
     * Locks the field by setting its key listener to null while it stays enabled; hiding the
     * cursor shows that it cannot be edited.
     */
    private fun disableAnswerInput() {
        binding.answerInput.isEnabled = true
        binding.answerInput.keyListener = null
        binding.answerInput.isCursorVisible = false
    }

    /**
     * Puts back the listener saved in setupAnswerInput; if that saved value was null, the field
     * still accepts no typing.
     */
    private fun enableAnswerInput() {
        binding.answerInput.isEnabled = true
        binding.answerInput.keyListener = keyListener

        binding.answerInput.isCursorVisible = true
    }

    private fun setupAnswerInput() {
        // This must be read before any state method sets keyListener to null, or the editable
        // state could never be restored.
        keyListener = binding.answerInput.keyListener

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        itemizedPagedRecyclerAdapter = ItemListAdapter(AdapterBuilder<String, TextAnswerAttempVO>().apply {
            add(TextAnswerAttemptListAdapter())
        })
        binding.recyclerView.adapter = itemizedPagedRecyclerAdapter

        binding.answerInput.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // Which button reacts depends on the state: save while editing an assessment,
                // submit otherwise. Any non-empty text enables it.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    binding.text = s.toString()
                    if (getViewModel().currentState?.viewState == TextAnswerViewModel.ViewState.SUBMIT_EDIT_ASSESSMENT) {
                        binding.saveButton.isEnabled = !TextUtils.isEmpty(s)
                    } else {
                        binding.submitButton.isEnabled = !TextUtils.isEmpty(s)
                    }
                }
            }
        )

        // Lets the multi-line field scroll inside the surrounding scroll view.
        binding.answerInput.enableScrollingInScrollView()
    }

    /**
     * Resets the text and the editing flag, then starts observing the answer; each LiveData
     * emission rebinds the whole view.
     */
    override fun onViewReady() {
        binding.text = ""
        binding.setEntityType(viewerViewModel.entityType)
        viewerViewModel.setEditing(false)
        binding.setFlag(getViewModel().entityType == EntityType.ASSESSMENT)
        viewerViewModel.setContentObject(content)
        viewerViewModel.textAnswerLiveData.observe(fragment as LifecycleOwner) {
            bindAnswer(it)
        }

        // Every subscription goes into one disposable container, so they can all be released
        // together.
        disposable!!.addAll(
            viewerViewModel.getValidationSubject().subscribe {
                // Only the two known validation errors set a message; any other value leaves the
                // current error unchanged.
                if (it == TextAnswerViewModel.ValidationError.EMPTY_ANSWER) {
                    binding.answerInput.error = context.getString(R.string.text_feedback_non_empty)
                } else if (it == TextAnswerViewModel.ValidationError.SAME_ANSWER) {
                    binding.answerInput.error = context.getString(R.string.text_answer_same_answer)
                }
            },

            binding.submitButton
                .bindView()
                .subscribe {
                    context?.let {
                        it.hideKeyboardFromView(binding.submitButton)
                    }
                    timber.log.Timber.i("ASSESSMENT TextAnswer SUBMIT CLICKED:: %s %s",
                        "Submitted answer: ${binding.answerInput.text} " +
                                "\n LOiD: ${viewerViewModel.textAnswerLiveData.value?.id ?: ""}",
                        "Source: ${viewerViewModel.entityType}")
                    // The raw field text goes to the view model, which decides whether to publish
                    // EMPTY_ANSWER or SAME_ANSWER.
                    getViewModel().submitAnswer(binding.answerInput.text.toString())
                },

            binding.saveButton
                .bindView()
                .subscribe {
                    context?.let {
                        // Hides the keyboard using submitButton as the reference view, even though
                        // this handler belongs to saveButton.
                        it.hideKeyboardFromView(binding.submitButton)
                    }
                    getViewModel().submitAnswer(binding.answerInput.text.toString())
                },

            binding.counterText
                .bindView()
                .subscribe {
                    // A tap on counterText asks the view model to start an edit of the submitted
                    // answer.
                    getViewModel().submitEdit()
                },
            binding.clearButton
                .bindView()
                .subscribe {
                    // Clear cancels the edit; the new state then comes back through
                    // applyViewState.
                    getViewModel().cancelEdit()
                },

            binding.nextButton
                .bindView().observeOn(io.reactivex.schedulers.Schedulers.io())
                .flatMap {
                    viewerViewModel.updateVisitLater()
                        .doOnError { timber.log.Timber.e(it) }
                        .onErrorResumeNext(io.reactivex.Observable.empty())
                }.subscribe({ timber.log.Timber.i("visit later updated") }, { timber.log.Timber.e(it) })
        )

    }

    /**
     * Runs on every visibility change, whether shown or hidden: hides the keyboard and clears the
     * view model.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        context?.let {
            it.hideKeyboardFromView(this)
        }
        getViewModel().clear()
    }

    /**
     * Each call builds a new lazy delegate, but the fragment's ViewModelStore returns the same
     * instance for the same class. The factory gets the fragment's arguments, or an empty Bundle
     * when they are null.
     */
    override fun getViewModel(): TextAnswerViewModel =
        fragment.viewModels<TextAnswerViewModel> {
            FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY)
        }.value
}
