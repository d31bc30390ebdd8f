/*
 * Displays a hangman quiz. It loads the puzzle, renders the question, the answer cells and an
 * on-screen keyboard, and forwards key presses to the view model for scoring. onViewReady wires
 * three subscriptions into the shared disposable: the initial load, the stream of scored answers,
 * and keyboard clicks. The load and every scored state both post a config event, replace the
 * cached hangmanVo and re-render through renderHangman; only the load also lays out the answer
 * cells. Key presses enter the view model's answerProcessor, and the scored results come back
 * through the second subscription.
 */
package com.caltavik.android.modules.content.quiz.hangman

import analytics.QuizEvents
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import app.provider.ContentEventBus
import app.reviewer.di.subscribeIoObserveMain
import util.toCharacters
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.android.modules.content.quiz.QuizView
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import com.caltavik.android.widgets.FlowTextView
import com.caltavik.content.R
import content.quiz.HangmanWrapper
import content.quiz.LetterContent
import cursor.CharCursor
import app.databinding3.HangmanQuizBinding
import viewmodel2.FragmentViewModelFactory

@SuppressLint("ViewConstructor")
class HangmanView(
    fragment: Fragment,
    welbeTraVo: WelbeTraDetailVo,
    private val viewModelFactory: HangmanViewModel.Factory,
    emitter: ContentEventBus
) : QuizView<HangmanViewModel, HangmanQuizBinding>(fragment, welbeTraVo, emitter) {

    /**
     * This is set by the initial load and by each scored answer. Key presses check its state, and while it is still
     * null the check passes.
     */
    private var hangmanVo: HangmanVo? = null

    /**
     * Nothing is subscribed when disposable is null, so the view then neither loads nor reacts to
     * keys. Both data paths store hangmanVo before calling renderHangman, so a later key press is
     * checked against the state that was just rendered.
     */
    override fun onViewReady() {
        disposable?.let {
            it.addAll(
                viewerViewModel.getContent(content.contentId ?: "")
                    .subscribeIoObserveMain()
                    .subscribe({ hangmanVo ->
                        trackContentFileAccess(hangmanVo.getQuesText().orEmpty())
                        trackHangmanStart(hangmanVo)
                        stopViewModel()
                        emitHangmanState(hangmanVo)
                        this@HangmanView.hangmanVo = hangmanVo
                        renderQuestion(hangmanVo.getQuesText())
                        // Passing true makes renderHangman build the answer cell layout; scored
                        // updates pass false and only refresh the revealed letters and key
                        // colours.
                        renderHangman(hangmanVo, true)
                    }, { throwable ->
                        timber.log.Timber.e(throwable)
                        // A failed load only logs the error and records a content close; nothing
                        // is rendered.
                        trackContentClose()
                    }),
                viewerViewModel.observeHangmanAnswers(content).distinctUntilChanged().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe({ state ->
                        emitHangmanState(state.vo)
                        this@HangmanView.hangmanVo = state.vo
                        // The cast assumes every state from observeHangmanAnswers is a
                        // HangmanWrapper, whose optionState and attempt counts feed the
                        // SelectedAnswer event; any other ContentState throws a ClassCastException
                        // here.
                        emitWrongAttemptsUpdate(state as HangmanWrapper)
                        renderHangman(state.vo, false)
                    }, { throwable -> timber.log.Timber.e(throwable) }),
                binding.keyboardView.getKeyClickListener().subscribe({ key ->
                    if (content.contentType == ContentObject.ContentType.LEARNING_OBJECT) {
                        val welbeTraVo = content as WelbeTraDetailVo
                        // Once the cached puzzle reaches COMPLETED, further presses are dropped,
                        // so a finished game accepts no more letters.
                        if (hangmanVo?.state != WelbeTraState.COMPLETED) {
                            viewerViewModel.answerProcessor.emitPayload(
                                LetterContent(
                                    welbeTraVo.entityId,
                                    welbeTraVo.id,
                                    key.getCharacter()
                                )
                            )
                        }
                    }
                })
            )
        }
    }

    /**
     * Reports the question view with the allowed wrong attempts as a string, the question text (or
     * empty) and the hint value; content that is not a WelbeTraDetailVo is skipped without a
     * report.
     */
    private fun trackHangmanStart(vo: HangmanVo) {
        (content as? WelbeTraDetailVo)?.let {
            QuizEvents.trackQuestionViewed(
                viewerViewModel.contentDataProvider,
                it,
                vo.allowedWrongAttemptCount.toString(),
                vo.getQuesText().orEmpty(),
                vo.hintUsedValue
            )
        }
    }

    /**
     * Posts a view config built from the content and the current puzzle, on the load and on every
     * scored answer; the cast to WelbeTraDetailVo throws for any other content type.
     */
    private fun emitHangmanState(vo: HangmanVo) {
        viewerViewModel.contentEventBus.postContentEvent(
            ContentEvent.Config2 (
                ContentViewConfig
                    .fromQuiz(content as WelbeTraDetailVo, vo)
            )
        )
    }

    private fun renderHangman(vo: HangmanVo, isOnViewReady: Boolean) {
        // A completed puzzle reveals the whole answer. Each keyboard key that occurs in the answer
        // is appended to the vo's correct-attempts list in place, and the key colours below read
        // that same list.
        if (vo.state == WelbeTraState.COMPLETED) {
            (vo.getKeyboardKeysList() as ArrayList<String>).map {
                if (vo.getAnswer().contains(it)) {
                    (vo.getCorrectAttempt() as ArrayList<String>).add(it)
                }
            }
        }
        // Only correct guesses go to the cell view as revealed characters; wrong guesses affect
        // only the key colours.
        val guessedCharacters = (vo.getCorrectAttempt() as ArrayList<String>).toCharacters()

        // The answer layout is built once, on the initial load; later renders reuse it and change
        // only the revealed characters.
        if (isOnViewReady) {
            // Split the answer into rows of 6 cells; ';' ends a word and pads the rest of its row with spaces
            val wordCharArrays = ArrayList<CharArray>()
            var currentWord = CharArray(6)
            wordCharArrays.add(currentWord)
            var index = 0
            vo.getAnswer().toCharArray().forEach { char ->
                if (char == ';') {
                    while (index < 6) {
                        currentWord[index] = ' '
                        index++
                    }
                    currentWord = CharArray(6)
                    wordCharArrays.add(currentWord)
                    index = 0
                } else {
                    // A word longer than 6 characters wraps, and its seventh character opens a new
                    // row. For example, "CAT;DOGS" gives the rows C,A,T,space,space,space and
                    // D,O,G,S followed by two unset cells.
                    if (index > 5) {
                        currentWord = CharArray(6)
                        wordCharArrays.add(currentWord)
                        index = 0
                    }
                    currentWord[index] = char
                    index++
                }
            }

            val correctAnswer = buildString {
                wordCharArrays.forEach { wordCharArray ->
                    wordCharArray.forEach {
                        if (it != '\u0000') {
                            append(it.toString())
                        }
                    }

                }
            }

            binding.codesView.setCorrectAnswer(correctAnswer)
        }
        binding.codesView.setSelectedCharacters(guessedCharacters)
        binding.codesView.updateLayout()
        // The first render builds fresh keys; later renders recolour the existing key objects in
        // place.
        binding.keyboardView.setKeysList(if(binding.keyboardView.getKeysList().isNullOrEmpty()) {
            buildKeyboardKeys(vo)
        } else {
            updateExistingKeyStates(vo)
        })
    }

    /**
     * Sends the scored option state and the allowed and consumed wrong-attempt counts to the
     * content event bus after every scored answer; the safe call skips posting when the bus is
     * null.
     */
    private fun emitWrongAttemptsUpdate(wrapper: HangmanWrapper) {
        viewerViewModel.let {
            it.contentEventBus?.postContentEvent(
                ContentEvent.SelectedAnswer(
                    wrapper.optionState,
                    0,
                    wrapper.vo.allowedWrongAttemptCount,
                    wrapper.vo.consumedWrongAttemptsCount
                )
            )
        }
    }

    /**
     * Copies the keyboard's keys into a new list but mutates each CharCursor's drawable. A key
     * found in both correct and wrong attempts shows as correct, because correct is checked first.
     * The !! relies on renderHangman calling this only when the list is non-empty.
     */
    private fun updateExistingKeyStates(vo: HangmanVo): ArrayList<CharCursor> {
        val charArrayList = ArrayList<CharCursor>()
        charArrayList.addAll(binding.keyboardView.getKeysList()!!)

        charArrayList.forEach {
            if (vo.getCorrectAttempt().contains(it.getCharacter().toString())) {
                it.setPosition(R.drawable.background_key_correct)
            } else if (vo.getWrongAttempt().contains(it.getCharacter().toString())) {
                it.setPosition(R.drawable.background_key_wrong)
            } else {
                it.setPosition(R.drawable.drawable_key_default)
            }
        }
        return charArrayList
    }

    /**
     * Creates one key per keyboard string, in the vo's order, coloured by the same
     * correct-before-wrong rule as updateExistingKeyStates.
     */
    private fun buildKeyboardKeys(vo: HangmanVo):ArrayList<CharCursor> {
        val charArrayList = ArrayList<CharCursor>()
        (vo.getKeyboardKeysList() as ArrayList<String>).toCharacters().forEach {
            if (vo.getCorrectAttempt().contains(it.toString())) {
                charArrayList.add(CharCursor(it, R.drawable.background_key_correct))
            } else if (vo.getWrongAttempt().contains(it.toString())) {
                charArrayList.add(CharCursor(it, R.drawable.background_key_wrong))
            } else {
                charArrayList.add(CharCursor(it, R.drawable.drawable_key_default))
            }
        }
        return charArrayList
    }

    /**
     * Resolving the lazy at once returns the HangmanViewModel held in the fragment's
     * ViewModelStore, creating it on first use through the assisted factory with the fragment
     * arguments, or an empty bundle when there are none.
     */
    override fun getViewModel(): HangmanViewModel
        {
            return fragment.createViewModelLazy(
                HangmanViewModel::class,
                { fragment.viewModelStore },
                factoryProducer = {
                    FragmentViewModelFactory(
                        viewModelFactory,
                        fragment,
                        fragment.arguments ?: Bundle.EMPTY
                    )
                }
            ).value
        }

    override fun getLayout(): Int
        = R.layout.hangman_view

    /**
     * This is read from binding during construction, so the binding must already exist when this
     * initialiser runs.
     */
    override var questionFlowTextParent: FlowTextView = binding.questionTextView

    override fun onBindingCreated() {
    }

    override fun getNestedScrollingViews(): List<View>
        {
            return listOf(binding.scrollView)
        }
}
