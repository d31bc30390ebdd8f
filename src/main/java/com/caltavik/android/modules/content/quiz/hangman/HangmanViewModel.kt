/*
 * Loads hangman puzzles, generates and persists a keyboard the first time a puzzle has none, and
 * scores letter guesses. loadContent fetches the puzzle and, when its key list is empty, fills it
 * from generateKeyboardKeys using the uppercased answer and the wrong-attempt limit. It then saves
 * the keys with updateTags so later loads reuse them. Letter presses enter answerProcessor, and
 * observeHangmanAnswers turns them into scored states with hangmanScorer, reloading content by id
 * and merging progress updates.
 */
package com.caltavik.android.modules.content.quiz.hangman

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.error.state.hangmanScorer
import app.sync.SyncRepository
import util.toCharacterList
import util.toStrings
import com.caltavik.android.modules.content.base.ContentProgressProcessor
import com.caltavik.android.modules.content.base.ContentState
import com.caltavik.android.modules.content.quiz.QuizViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import content.quiz.HangmanWrapper
import content.quiz.LetterContent
import io.reactivex.Observable
import io.reactivex.Single
import viewmodel2.AssistedFactory

class HangmanViewModel(
    private val handle: SavedStateHandle,
    contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
) : QuizViewModel<HangmanVo>(handle, contentDataRepository, galriTiaManager) {

    /**
     * Returns the answer's own characters plus decoy keys, drawn from letters A to Z and digits 0
     * to 9 that do not occur in the answer, in shuffled order. The answer must be uppercase, since
     * letters are matched against A to Z only.
     */
    private fun generateKeyboardKeys(answer: String, maxWrongAttempts: Int): ArrayList<Char> {
        val keyboardKeys = answer.toCharacterList()
        // Counts digits by deleting every non-digit, so "A1B2" gives 2.
        val numberOfDigits = "\\D".toPattern()
            .matcher(answer)
            .replaceAll("")
            .length

        var numberOfLetters: Int
        var numberOfSpecialCharacters: Int
        val keysRequired = maxWrongAttempts
        numberOfLetters = keysRequired
        // Both parity branches assign the same values, so only whether the answer contains a digit
        // matters. With a digit and maxWrongAttempts 6, digits get 3 keys and letters 4; without a
        // digit, letters get all 6.
        if (answer.length % 2 == 0) {
            //Answer length is even
            if (numberOfDigits != 0) {
                numberOfSpecialCharacters = keysRequired / 2
                numberOfLetters = numberOfSpecialCharacters + 1
            } else {
                numberOfSpecialCharacters = 0
            }
        } else {
            //Answer length is odd
            if (numberOfDigits != 0) {
                numberOfSpecialCharacters = keysRequired / 2
                numberOfLetters = numberOfSpecialCharacters + 1
            } else {
                numberOfSpecialCharacters = 0
            }
        }

        val charArrayList = ArrayList<Char>()

        // Letters A-Z that are not part of the answer
        (65..90).forEach {
            if (answer.indexOf(it.toChar()) == -1) {
                charArrayList.add(it.toChar())
            }
        }

        // Digits 0-9 that are not part of the answer
        val specialCharacters = ArrayList<Char>()
        (48..57).forEach {
            if (answer.indexOf(it.toChar()) == -1) {
                specialCharacters.add(it.toChar())
            }
        }

        //If there are less special characters available in answer.
        if (specialCharacters.size < numberOfSpecialCharacters) {
            // A shortfall in one pool moves to the other. An answer holding 9 of the 10 digits
            // leaves 1 free digit, so if 3 digit keys were wanted, 2 of them move to letters.
            val remainingRequiredSpecialCharacters =
                numberOfSpecialCharacters - specialCharacters.size
            numberOfSpecialCharacters -= remainingRequiredSpecialCharacters
            numberOfLetters += remainingRequiredSpecialCharacters
        }

        //If there are less letters available in answer.
        if (charArrayList.size < numberOfLetters) {
            val remainingRequiredLetters = numberOfLetters - charArrayList.size
            numberOfSpecialCharacters += remainingRequiredLetters
            numberOfLetters -= remainingRequiredLetters
        }

        if (numberOfLetters > 0) {
            // Picks evenly spaced entries rather than the first ones. With 23 free letters and 6
            // wanted, the step is 3, so indices 0, 3, 6, 9, 12 and 15 are taken.
            val incrementCountForSpread = charArrayList.size / numberOfLetters
            for (i in 0 until numberOfLetters) {
                val charToConsider = i * incrementCountForSpread
                if (charToConsider < charArrayList.size) {
                    keyboardKeys.add(charArrayList[charToConsider])
                } else {
                    break
                }
            }
        }

        if(numberOfSpecialCharacters > 0) {
            val incrementCountForSpread = specialCharacters.size / numberOfSpecialCharacters
            for(i in 0 until numberOfSpecialCharacters) {
                val charToConsider = i * incrementCountForSpread
                if (charToConsider < specialCharacters.size) {
                    keyboardKeys.add(specialCharacters[charToConsider])
                } else {
                    break
                }
            }
        }

        // Shuffling mixes the answer's own characters, which were added first, in among the
        // decoys.
        keyboardKeys.shuffle()
        return keyboardKeys
    }

    /**
     * Keys are generated only when the stored list is empty, and are then written back with
     * updateTags so the same keyboard appears on later loads. A numWrong of 0 falls back to
     * getDefaultMaxWrong.
     */
    override fun loadContent(contentId: String, contentType: ContentObject.ContentType): Single<HangmanVo> {
        return contentRepository.fetchHangman(contentId).map { hangmanVo ->
            if (hangmanVo.getKeyboardKeysList().isEmpty()) {
                val maxWrongAttempts = if (hangmanVo.getNumWrong() == 0) {
                    hangmanVo.getDefaultMaxWrong()
                } else {
                    hangmanVo.getNumWrong()
                }
                // Uppercasing lets the answer's letters match the A to Z range used to build the
                // decoy pool.
                hangmanVo.setKeyboardKeysList(generateKeyboardKeys(
                    hangmanVo.getAnswer().uppercase(),
                    maxWrongAttempts
                ).toStrings())
                contentRepository.updateTags(contentId, hangmanVo.getKeyboardKeysList() as ArrayList<String>)
            }
            hangmanVo
        }
    }

    /**
     * Receives LetterContent from HangmanView key presses; observeHangmanAnswers builds the
     * scoring pipeline on top of it.
     */
    val answerProcessor: ContentProgressProcessor<LetterContent, HangmanVo, HangmanWrapper> =
        ContentProgressProcessor()

    override fun saveContent(contentVo: HangmanVo, loId: String, entityId: String, score: Int) {
        contentRepository.saveHangman(contentVo, entityId, score)
    }

    /**
     * Each payload is scored by hangmanScorer, with the content re-fetched by id through
     * getContent and combined with getProgressUpdates; HangmanView casts every resulting state to
     * HangmanWrapper.
     */
    fun observeHangmanAnswers(contentObject: ContentObject): Observable<ContentState<HangmanVo>> {
        return answerProcessor.buildProgressPipeline(
            hangmanScorer,
            { welbeTraId -> getContent(welbeTraId) },
            getProgressUpdates(), contentObject
        )
    }

    /**
     * Supplies the assisted factory that HangmanView wraps in FragmentViewModelFactory.
     */
    interface Factory : AssistedFactory<HangmanViewModel>
}
