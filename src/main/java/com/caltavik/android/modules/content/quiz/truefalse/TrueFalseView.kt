/*
 * Shows a true/false quiz question as a vertical list of options and sends the user's answers to
 * TrueFalseViewModel. onViewReady sets up three subscriptions. The first loads the question,
 * tracks it, posts a view config, stores it in trueFalseVo, renders the text and builds the list.
 * The second replaces trueFalseVo with each score update and rebuilds the list. The third forwards
 * throttled answer taps from the option adapter to submitAnswer. trueFalseVo is the shared state
 * that the option-state helpers read and change in place.
 */
package com.caltavik.android.modules.content.quiz.truefalse

import analytics.QuizEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.assessment.TrueFalseOptionAdapter
import app.databinding3.TrueFalseViewBinding
import app.provider.ContentEventBus
import app.recycler.AdapterBuilder
import app.recycler.ItemListAdapter
import app.reviewer.di.subscribeIoObserveMain
import app.reviewer.di.throttleClicks
import viewmodel2.FragmentViewModelFactory
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.QuizOptionState
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseOptionVO
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import logging.Logger

@SuppressLint("ViewConstructor")
class TrueFalseView(
    fragment: Fragment,
    welbeTraDetailVo: WelbeTraDetailVo,
    private val viewModelFactory: TrueFalseViewModel.Factory,
    emitter: ContentEventBus
) : QuizView<TrueFalseViewModel, TrueFalseViewBinding>(
    fragment, welbeTraDetailVo, emitter
) {

    /**
     * The model is kept in the fragment's ViewModelStore, so repeated calls return the same
     * instance. The factory gets the fragment's arguments, or an empty Bundle when there are none.
     */
    override fun getViewModel(): TrueFalseViewModel
        = fragment.createViewModelLazy(
            TrueFalseViewModel::class,
            { fragment.viewModelStore },
            factoryProducer = { FragmentViewModelFactory(viewModelFactory, fragment, fragment.arguments ?: Bundle.EMPTY) }
        ).value

    private lateinit var itemizedPagedRecyclerAdapter: ItemListAdapter<String, TrueFalseOptionVO>
    /**
     * Created in onViewReady before any subscription, because setupOptionsAdapter and the answer
     * stream both read it.
     */
    private lateinit var optionsPresenter: TrueFalseOptionAdapter
    override fun getLayout(): Int
        = R.layout.true_false_view
    override lateinit var questionFlowTextParent: FlowTextView
        /**
         * Assigned during construction from binding, so it is already set when renderQuestion runs
         * in onViewReady.
         */
        init {
            questionFlowTextParent = binding.trueFalseQuestion
        }



    /**
     * Builds a new adapter and fills it with getOptionsToShow(), so it must run after trueFalseVo
     * is set. It runs after the content load and after every score update.
     */
    private fun setupOptionsAdapter() {
        binding.optionsRV.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)

        val adapterBuilder = AdapterBuilder<String, TrueFalseOptionVO>()
        adapterBuilder.add(optionsPresenter)
        itemizedPagedRecyclerAdapter = ItemListAdapter(adapterBuilder)

        binding.optionsRV.adapter = itemizedPagedRecyclerAdapter
        itemizedPagedRecyclerAdapter.setItems(getOptionsToShow())
    }

    /**
     * Tracking only fires when content is a WelbeTraDetailVo. A null question text is sent
     * as an empty string.
     */
    private fun trackQuestionViewed(trueFalseVO: TrueFalseVO) {
        if (content is WelbeTraDetailVo) {
            QuizEvents.trackQuestionViewed(
                viewerViewModel.contentDataProvider,
                content as WelbeTraDetailVo,
                trueFalseVO.allowedWrongAttemptCount.toString(),
                trueFalseVO.quesText ?: "",
                trueFalseVO.hintUsedValue
            )
        }
    }

    /**
     * Each correct attempt marks the side matching isTrue as CORRECT, and each wrong attempt marks
     * the opposite side as WRONG. Any option still without a WRONG side then gets its correct side
     * marked CORRECT. For example, an option with isTrue = false and a wrong attempt gets
     * trueState WRONG only. An option with isTrue = true and no attempts gets trueState CORRECT.
     */
    private fun getCompletedOptions(): List<TrueFalseOptionVO> {
        trueFalseVo?.options?.forEach {
            if (trueFalseVo?.correctAttempts?.contains(it.optionId) == true) {
                if (it.isTrue!!) {
                    it.trueState = QuizOptionState.CORRECT
                } else {
                    it.falseState = QuizOptionState.CORRECT
                }
            }
            if (trueFalseVo?.wrongAttempts?.contains(it.optionId) == true) {
                if (it.isTrue!!) {
                    it.falseState = QuizOptionState.WRONG
                } else {
                    it.trueState = QuizOptionState.WRONG
                }
            }
            // This reveals the right answer for every option not answered wrongly, including
            // options never attempted.
            if (it.trueState != QuizOptionState.WRONG && it.falseState != QuizOptionState.WRONG) {
                if (it.isTrue!!) {
                    it.trueState = QuizOptionState.CORRECT
                } else {
                    it.falseState = QuizOptionState.CORRECT
                }
            }
        }
        return trueFalseVo?.options ?: arrayListOf()
    }


    // Updates the option states in place; the question's own option list is returned
    private fun getOptionsWithAnswerStates(): List<TrueFalseOptionVO> {
        // Uses the same attempt marking as getCompletedOptions but leaves unattempted options
        // untouched, so a question still in progress shows only the answers already given.
        trueFalseVo?.options?.map {
            if (trueFalseVo?.correctAttempts?.contains(it.optionId) == true) {
                if (it.isTrue!!) {
                    it.trueState = QuizOptionState.CORRECT
                } else {
                    it.falseState = QuizOptionState.CORRECT
                }
            }
            if (trueFalseVo?.wrongAttempts?.contains(it.optionId) == true) {
                if (it.isTrue!!) {
                    it.falseState = QuizOptionState.WRONG
                } else {
                    it.trueState = QuizOptionState.WRONG
                }
            }
            it
        }
        return trueFalseVo?.options ?: arrayListOf()
    }

    private fun getOptionsToShow(): List<TrueFalseOptionVO> {
        // A null or empty option list skips all marking and yields that list or an empty one.
        // Otherwise completed questions reveal every answer, and other questions show only the
        // results of attempts.
        return if (trueFalseVo?.options.isNullOrEmpty()) trueFalseVo?.options ?: arrayListOf()
        else if (trueFalseVo?.state == WelbeTraState.COMPLETED)
            getCompletedOptions()
        else getOptionsWithAnswerStates()
    }

    /**
     * Null until the first content or score emission, and while null the option helpers return an
     * empty list.
     */
    private var trueFalseVo: TrueFalseVO? = null

    /**
     * Assumes content is a WelbeTraDetailVo, and throws ClassCastException otherwise.
     */
    private fun postContentViewConfig(trueFalseVO: TrueFalseVO) {
        emitter.postContentEvent(
            ContentEvent.Config2(
                ContentViewConfig.fromQuiz(content as WelbeTraDetailVo, trueFalseVO)
            )
        )
    }

    override fun getNestedScrollingViews(): List<View>
        = listOf(binding.nestedLayout, binding.optionsRV)

    override fun onViewReady() {
        optionsPresenter = TrueFalseOptionAdapter()
        // If disposable is null, the safe call skips its arguments, so none of the three
        // subscriptions is created.
        disposable?.addAll(
            (
                viewerViewModel.getContent(content.contentId ?: "")
            ).subscribeIoObserveMain().subscribe(
                {
                    trackContentFileAccess(it.quesText ?: "")
                    trackQuestionViewed(it)
                    stopViewModel()
                    postContentViewConfig(it)
                    // This must be set before setupOptionsAdapter, which reads it through
                    // getOptionsToShow.
                    trueFalseVo = it
                    renderQuestion(it.quesText)
                    setupOptionsAdapter()
                }, {
                    // A failed load only records a content close, and no question or options are
                    // shown.
                    trackContentClose()
                }
            ),
            viewerViewModel.observeScore(content).distinctUntilChanged().subscribeIoObserveMain().subscribe {
                postContentViewConfig(it.vo)
                trueFalseVo = it.vo
                setupOptionsAdapter()
                Logger.info("True False score updated successfully")
            }
            ,
            optionsPresenter.answerSubject.throttleClicks().subscribe {
                // This needs the question to be loaded, because state!! throws while trueFalseVo
                // is null. The view model ignores the tap when the question is completed or the
                // option already has a state.
                viewerViewModel.submitAnswer(
                    trueFalseVo?.state!!,
                    it.trueFalseOptionVO,
                    it.selectedAnswer,
                    (content as WelbeTraDetailVo).entityId,
                    content.contentId ?: ""
                )
            }
        )
    }
}
