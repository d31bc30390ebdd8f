/*
 * Shows a free-text feedback question in a quiz and moves the answer box between a locked,
 * submitted state and an editable edit state. Content comes from the view model once in onStart
 * through getContent and then continuously in onViewReady through observeContent. Each delivery
 * stores the VO and re-renders it. Three view-model subjects drive the UI: retrySubject reverts
 * and locks the answer, answerErrorSubject shows an empty-answer error, and submitSubject mirrors
 * edit mode into editFlow and the VO. The typed draft lives in answerText, which a text watcher
 * keeps current, and the EditText's own key listener is saved so typing can be turned off and back
 * on.
 */
package com.caltavik.android.modules.content.quiz.textfeedback

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.KeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import analytics.QuizEvents
import app.databinding3.TextFeedbackBinding
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import app.util.enableScrollingInScrollView
import app.util.hideKeyboard
import app.util.hideKeyboardFromView
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import viewmodel2.FragmentViewModelFactory

/**
 * The view is built from a fragment, content and an event bus rather than the standard View
 * constructors, hence the lint suppression.
 */
@SuppressLint("ViewConstructor")
class TextFeedbackView(fragment: Fragment,
                       welbeTraDetailVo: WelbeTraDetailVo,
                       private val viewModelFactory: TextFeedbackViewModel.Factory,
                       emitter: ContentEventBus) :
        QuizView<TextFeedbackViewModel, TextFeedbackBinding>(fragment, welbeTraDetailVo, emitter) {

    /**
     * Holds the EditText's original listener, captured in onBindingCreated. disableAnswerInput
     * nulls the EditText's listener, so enableAnswerInput could not restore typing without this
     * copy.
     */
    private var keyListener: KeyListener? = null

    private var textFeedbackVO: TextFeedbackVO? = null
    /**
     * The current draft; the binding only receives snapshots through get(), so binding.answerText
     * must be pushed again after every set.
     */
    private lateinit var answerText: ObservableField<String?>
    /**
     * Submitted text from the most recently rendered VO; restoreDraft reverts the draft to it.
     */
    private var submittedText: String? = null
    /**
     * True while edit mode is active; renderFeedback reads it to re-enter edit mode after each
     * re-render.
     */
    private lateinit var editFlow: ObservableField<Boolean?>
    override var questionFlowTextParent: FlowTextView = binding.questionFlowText

    init {
         // Starting empty lets the first renderFeedback fill the draft from the VO's submitted
         // text.
         answerText = ObservableField("")
        editFlow = ObservableField(false)
    }

    override fun onStart() {
        super.onStart()
        binding.answerText = answerText.get()
        binding.viewModel = viewerViewModel
        // The base class must have created disposable before onStart, or the !! throws.
        with(disposable!!) {
            val contentObservable = viewerViewModel.getContent(content.contentId ?: "")
                    .subscribeIoObserveMain()
                    .subscribe(
                            { data ->
                                trackContentFileAccess(data?.question ?: "")
                                stopViewModel()
                                sendQuestionEvent(data)
                                // The VO is stored before rendering because enterEditMode, reached
                                // from renderFeedback, reads textFeedbackVO.
                                setTextFeedbackVO(data)
                                renderFeedback(data)
                            },
                            {
                                // On a load error nothing is rendered; only a close is tracked.
                                trackContentClose()
                            }
                    )
            val retryObservable = (viewerViewModel as TextFeedbackViewModel).retrySubject.subscribe {
                restoreDraft()
            }
            val errorObservable = (viewerViewModel as TextFeedbackViewModel).answerErrorSubject.subscribe {
                // Only a false value shows the error; true leaves any existing error until
                // renderFeedback clears it.
                if (!it)
                    binding.answer.error = context.getString(
                            R.string.text_feedback_non_empty
                    )
            }
            // enterEditMode emits true and restoreDraft emits false, so this keeps the VO flag and
            // editFlow in step with the current mode.
            val editObservable = (viewerViewModel as TextFeedbackViewModel).submitSubject.subscribe {
                getTextFeedbackVO()?.isEditFlow = it
                editFlow.set(it)
            }
            addAll(
                    contentObservable,
                    retryObservable,
                    errorObservable,
                    editObservable
            )
        }

    }

    /**
     * distinctUntilChanged drops equal consecutive states, so the view re-renders only when the
     * observed content actually changes.
     */
    override fun onViewReady() {
        disposable!!.addAll(
                (viewerViewModel as TextFeedbackViewModel).observeContent(content)
                        .distinctUntilChanged()
                        .subscribeIoObserveMain()
                        .subscribe { state: ContentState<TextFeedbackVO> ->
                            setTextFeedbackVO(state.vo)
                            renderFeedback(state.vo)
                        }
        )
    }

    override fun onBindingCreated() {
        super.onBindingCreated()

        // Without a link movement method, the ClickableSpan that updateSubmitUi puts in this text
        // would not receive taps.
        binding.submittedText.movementMethod = LinkMovementMethod.getInstance()

        binding.answer.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                answerText.set(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, e: Int, a: Int) { }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Submit is enabled only for non-empty text; deleting the last character disables
                // it again.
                binding.submitButton.isEnabled = !TextUtils.isEmpty(s)
            }

        })

        binding.answer.enableScrollingInScrollView()
        // Captured right after binding, before any disableAnswerInput call can null it.
        keyListener = binding.answer.keyListener

    }
    override fun getNestedScrollingViews(): List<View> =
        listOf(binding.scrollView)

    override fun getLayout(): Int
        {
            return R.layout.text_feedback
        }

    /**
     * Clears the old error, publishes a config with the answer text hidden, renders the question
     * and submit state, then merges the draft.
     */
    private fun renderFeedback(feedback: TextFeedbackVO) {
        feedback.let {
            binding.answer.error = null

            val config = ContentViewConfig.fromQuiz(
                    content as WelbeTraDetailVo,
                    feedback
                )
            viewerViewModel.getContentEvents()
                    .accept(ContentEvent.Config2(
                            config.copy(
                                    showAnswerText = false
                                )))

            renderQuestion(feedback.question)

            updateSubmitUi(it)

            binding.textFeedbackVO = it

            // A non-empty draft wins over the server value: with draft "abc" and submitted "old",
            // the box keeps "abc". An empty or null draft takes "old".
            if(answerText.get().isNullOrEmpty()) answerText.set(feedback.submittedText)
            // updateSubmitUi locks input for completed feedback, so edit mode has to be re-entered
            // afterwards when it was active.
            if(editFlow.get() == true){
                enterEditMode()
            }

            submittedText = feedback.submittedText
            binding.answerText = answerText.get()
            // Applies the bindings now, so the views match the new state before the next frame.
            binding.executePendingBindings()
        }
    }


    private fun updateSubmitUi(feedback: TextFeedbackVO) {
        // Only completed feedback changes the controls; in other states the buttons keep whatever
        // state they already have.
        if (feedback.state == WelbeTraState.COMPLETED) {
            disableAnswerInput()
            binding.submitButton.visibility = View.GONE
            binding.cancelButton.visibility = View.GONE
            binding.submittedText.visibility = View.VISIBLE
            if (feedback.editFeedBackAfterSubmit && feedback.completionState!=CompletionState.SKIPPED) {
                val strMessage = context.getString(R.string.message_text_feddback_submit_edit)
                val strEdit = context.getString(CoreR.string.edit)
                // Case-insensitive search for the edit word inside the message. For "Tap Edit to
                // change" and "edit", index is 4 and the span covers characters 4 to 8.
                val index = strMessage.indexOf(strEdit, 0, true)
                val str = SpannableStringBuilder()
                str.append(strMessage)
                val color = ContextCompat.getColor(context, CoreR.color.colorAccent)
                val editSpan = createEditSpan(color) { enterEditMode() }
                str.setSpan(editSpan,
                        index, index + strEdit.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                binding.submittedText.visibility = View.VISIBLE
                binding.submittedText.text = str
            } else if (feedback.completionState == CompletionState.SKIPPED) {
                binding.submittedText.visibility = View.GONE
            } else {
                binding.submittedText.visibility = View.VISIBLE
                binding.submittedText.setText(R.string.message_text_feddback_submit)
            }
        }

    }

     /**
      * Keeps the default link drawing from the superclass but recolors the text, and forwards
      * clicks to the given action.
      */
     fun createEditSpan(color: Int, action: (view: View) -> Unit): ClickableSpan {
        return object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = color
            }

            override fun onClick(view: View) {
                action(view)
            }
        }
    }

    private fun disableAnswerInput() {
        // Without a key listener the EditText still shows its text but ignores typing.
        binding.answer.keyListener = null
        binding.answer.isCursorVisible = false
    }

    private fun enableAnswerInput() {
        binding.answer.keyListener = keyListener
        binding.answer.isCursorVisible = true
    }

    private fun enterEditMode() {
        binding.submittedText.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
        binding.cancelButton.visibility = View.VISIBLE
        enableAnswerInput()
        // Submit starts disabled while the draft equals the submitted text, for example "abc"
        // against "abc", so an unchanged answer cannot be resent.
        binding.submitButton.isEnabled = textFeedbackVO?.submittedText != answerText.get()
        binding.cancelButton.isEnabled = true

        // Goes back through the submitSubject subscription in onStart, which sets editFlow and the
        // VO's isEditFlow.
        getViewModel().submitSubject.onNext(true)

        binding.textFeedbackVO = textFeedbackVO

        // The cast requires the view's context to be an Activity.
        context?.hideKeyboard(context as Activity)
    }

    /**
     * Undoes edit mode: it relocks input, shows the submitted message and resets the draft to
     * submittedText, or to "" when that is null or empty.
     */
    private fun restoreDraft() {
        binding.submittedText.visibility = View.VISIBLE
        binding.submitButton.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
        disableAnswerInput()

        getViewModel().submitSubject.onNext(false)

        binding.textFeedbackVO = textFeedbackVO

        submittedText?.let{
            answerText.set(it)
            binding.answerText = answerText.get()
        }


        if(submittedText.isNullOrEmpty()){
            answerText.set("")
            binding.answerText = answerText.get()
        }else{
            answerText.set(submittedText)
            binding.answerText = answerText.get()
        }
        context?.hideKeyboard(context as Activity)

    }

    /**
     * Scoped to the host fragment, so each call returns the same stored instance. The factory
     * receives the fragment's arguments, or an empty bundle when there are none.
     */
    override fun getViewModel(): TextFeedbackViewModel {
        val hostFragment = fragment
        return hostFragment.viewModels<TextFeedbackViewModel>(ownerProducer = { hostFragment }) {
            FragmentViewModelFactory(viewModelFactory, hostFragment, hostFragment.arguments ?: Bundle.EMPTY)
        }.value
    }

    override fun onVisibilityChanged(visibility: Boolean) {
        super.onVisibilityChanged(visibility)
        // The keyboard is hidden on every visibility change, both showing and hiding.
        context?.hideKeyboardFromView(this)
    }

    private fun sendQuestionEvent(textFeedBackVO: TextFeedbackVO) {
        // Tracking happens only when the content is a WelbeTraDetailVo; a missing question is sent
        // as an empty string.
        if (content is WelbeTraDetailVo) {
            QuizEvents.trackQuestionViewed(viewerViewModel.contentDataProvider, content as WelbeTraDetailVo, "0",
                    textFeedBackVO.question?: "", textFeedBackVO.hintUsedValue)
        }
    }

    fun getTextFeedbackVO(): TextFeedbackVO? {
        return textFeedbackVO
    }

    fun setTextFeedbackVO(textFeedbackVO: TextFeedbackVO?) {
        this.textFeedbackVO = textFeedbackVO
    }

    fun getAnswerText(): ObservableField<String?> {
        return answerText
    }

    /**
     * Replacing the field after binding redirects the text watcher's writes and later draft reads
     * to the new field.
     */
    fun setAnswerText(answerText: ObservableField<String?>) {
        this.answerText = answerText
    }

    fun getEditFlow(): ObservableField<Boolean?> {
        return editFlow
    }

    fun setEditFlow(editFlow: ObservableField<Boolean?>) {
        this.editFlow = editFlow
    }

    fun getKeyListener(): KeyListener? {
        return keyListener
    }

    /**
     * Replacing this changes what enableAnswerInput restores to the EditText.
     */
    fun setKeyListener(keyListener: KeyListener?) {
        this.keyListener = keyListener
    }
}
