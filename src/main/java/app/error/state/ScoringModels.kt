/*
 * Exposes each scoring object through a typed function value and holds the helpers they share.
 * Quiz scorers use matchesAnswer and removeMatchingLabel. Media scorers track viewed ranges as
 * PlaySequence lists: isPositionCovered tests a row, appendPlaySequence adds a one-unit span, and
 * calculateMediaScore merges overlapping spans. calculateTotalScore or calculateDocScore then
 * turns the covered units into a score capped at the maximum; for a non-empty list, that score
 * never falls below the current one.
 */
package app.error.state

import app.assessment.SelectedTrueFalseAnswer
import app.assessment.TrueFalseQuizItem
import app.content.CatalogContentState
import app.content.label.LabelMatchKey
import app.content.label.LabelVoRecord
import app.content.view.WelbeTraContent
import app.content.audio.AudioState
import app.content2.VideoState
import app.di.content.ImageState
import app.di.quiz2.TextAnswerItem
import app.di.quiz2.TextAnswerSubmission
import app.feedback3.TextFeedbackItem
import app.feedback3.TextSubmission
import app.viewer.DocState
import app.util.LogUtils
import app.util2.ModuleType
import com.caltavik.android.database.entities.content.LabelMatch
import com.caltavik.android.database.entities.content.media.PlaySequence
import com.caltavik.android.modules.content.base.ValuePair
import com.caltavik.android.modules.content.media.embded.EmbeddedContentState
import com.caltavik.android.modules.content.media.scorm.ScormContentState
import com.caltavik.android.modules.content.media.scorm.ScormContentUpdate
import com.caltavik.android.vos.content.CatalogContentVo
import com.caltavik.android.vos.content.media.AudioVo
import com.caltavik.android.vos.content.media.DocVo
import com.caltavik.android.vos.content.media.EmbeddedContentVo
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.content.media.ScormContentVo
import com.caltavik.android.vos.content.media.VideoVo
import com.caltavik.android.vos.content.quiz.MapQuizVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.vos.content.quiz.hangman.HangmanVo
import com.caltavik.android.vos.content.quiz.label.LabelVo
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO
import com.caltavik.android.vos.content.quiz.poll.PollVo
import com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO
import com.caltavik.android.vos.content.quiz.truefalse.TrueFalseVO
import content.quiz.HangmanWrapper
import content.quiz.LetterContent
import map.quiz.LocationMapQuizWrapper
import map.quiz.MapPositionOption
import poll.ui.PollSubmission
import poll.ui.PollWrapper
import quizview.MCOptionRowItem
import quizview.QuizOptionItem
import textmatch.TextSimilarity
import textmatch.TextSimilarityScorer
import java.util.ArrayDeque
import java.util.Stack
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * Each scorer is typed as a plain function over a ValuePair, so callers depend on the function
 * type rather than on the object behind it.
 */
val mapQuizScorer: (ValuePair<MapPositionOption, MapQuizVO>) -> LocationMapQuizWrapper = MapQuizScoreFunction

val textAnswerScorer: (ValuePair<TextAnswerSubmission, TextAnswerVO>) -> TextAnswerItem = TextAnswerScoreFunction

val textFeedbackScorer: (ValuePair<TextSubmission, TextFeedbackVO>) -> TextFeedbackItem = TextFeedbackScoreFunction

val multipleChoiceScorer: (ValuePair<MCOptionRowItem, MCVO>) -> QuizOptionItem<MCVO> = MultipleChoiceScoreFunction

val trueFalseScorer: (ValuePair<SelectedTrueFalseAnswer, TrueFalseVO>) -> TrueFalseQuizItem = TrueFalseScoreFunction

val labelScorer: (ValuePair<LabelMatchKey, LabelVo>) -> LabelVoRecord = LabelScoreFunction

val hangmanScorer: (ValuePair<LetterContent, HangmanVo>) -> HangmanWrapper = HangmanScoreFunction

val videoScorer: (ValuePair<WelbeTraContent, VideoVo>) -> VideoState = VideoScoreFunction

val audioScorer: (ValuePair<WelbeTraContent, AudioVo>) -> AudioState = AudioScoreFunction

val docScorer: (ValuePair<WelbeTraContent, DocVo>) -> DocState = DocScoreFunction

val docPlaySequenceScorer: (ValuePair<WelbeTraContent, DocVo>) -> DocState = DocPlaySequenceScoreFunction

val pollScorer: (ValuePair<PollSubmission, PollVo>) -> PollWrapper = PollScoreFunction

val embeddedScorer: (ValuePair<WelbeTraContent, EmbeddedContentVo>) -> EmbeddedContentState = EmbeddedScoreFunction

val scormScorer: (ValuePair<ScormContentUpdate, ScormContentVo>) -> ScormContentState = ScormScoreFunction

val mediaScorer: (ValuePair<WelbeTraContent, MediaVo>) -> ImageState = MediaScoreFunction

val catalogScorer: (ValuePair<WelbeTraContent, CatalogContentVo>) -> CatalogContentState = CatalogScoreFunction

// The attempt matches when its similarity to the exact answer, or to any variant,
// relative to that answer's similarity with itself reaches the accuracy threshold (in percent).
private fun isAnswerMatch(
    variant: List<String>?,
    attempt: String,
    exact: String,
    accuracyThreshold: Int
): Boolean {
    // A fresh scorer is made per call. The attempt is compared with each reference text, and the
    // result is scaled by that reference's self-score.
    val scorer: TextSimilarity = TextSimilarityScorer()
    // The exact answer's self-similarity is the 100% baseline. For example, a self-score of 8 and
    // an attempt score of 6 give 75%, which matches at threshold 75 but not at 80.
    val exactMatch =
        abs(exact.let {
            scorer.score(
                it,
                exact
            )
        }).toDouble()
    val submissionMatch =
        abs(exact.let {
            scorer.score(
                it,
                attempt
            )
        }).toDouble()
    val percentage =
        (submissionMatch * 100) / exactMatch
    if (accuracyThreshold <= percentage) {
        return true
    }
    // Without variants, only the exact answer can match.
    if (variant == null) {
        return false
    }
    // Each variant gets its own baseline, so every variant is judged on a percentage of itself;
    // the first one reaching the threshold returns true.
    for (v in variant) {
        val variantMatch =
            abs(v.let { scorer.score(it, v) }).toDouble()
        val variantPercent =
            (abs(v.let {
                scorer.score(
                    it,
                    attempt
                )
            }).toDouble() * 100) / variantMatch
        if (accuracyThreshold <= variantPercent) {
            return true
        }
    }
    return false
}

/**
 * Used by TextAnswerScoreFunction; it forwards its arguments unchanged to the private comparison.
 */
internal fun matchesAnswer(
    variant: List<String>?,
    attempt: String,
    exact: String,
    accuracyThreshold: Int
): Boolean {
    return isAnswerMatch(
        variant,
        attempt,
        exact,
        accuracyThreshold
    )
}

/**
 * Returns a new list without any match that shares matchId or optionId with label.
 * LabelScoreFunction then appends the new match, so a label or option is never paired twice.
 */
internal fun removeMatchingLabel(
    labelMatches: List<LabelMatch>,
    label: LabelMatch
): List<LabelMatch> {
    return filterOutMatches(
        labelMatches,
        label
    )
}

private fun filterOutMatches(
    labelMatches: List<LabelMatch>,
    label: LabelMatch
): List<LabelMatch> {
    val list: ArrayList<LabelMatch> = ArrayList()
    val iterator: Iterator<LabelMatch> = labelMatches.listIterator()
    while (iterator.hasNext()) {
        val match: LabelMatch = iterator.next()
        // An entry is kept only if both ids differ, so sharing either id is enough to drop it. For
        // a label with matchId 3 and optionId 5, entries (3,7) and (4,5) are dropped and (4,7) is
        // kept.
        if (label.matchId != match.matchId && label.optionId != match.optionId) {
            list.add(match)
        }
    }
    return list
}

internal fun appendPlaySequence(
    playSequence: List<PlaySequence>?,
    rowId: Int
): List<PlaySequence> {
    // The input is copied, so the caller's list is not modified; null starts a new empty list.
    val contentPosition: MutableList<PlaySequence> = if (playSequence != null) {
        playSequence.toMutableList()
    } else {
        null
    } ?: ArrayList()
    // Coverage is tested on the input list, and a covered row returns the copy unchanged.
    if (!isPositionCovered(
            playSequence,
            rowId
        )
    ) {
        // A one-unit span at rowId: the constructor takes size first, then start, as the merge in
        // calculateMediaScore builds them.
        contentPosition.add(PlaySequence(1, rowId))
    }
    return contentPosition
}

/**
 * Adds addPlaySeq to the viewed spans and scores the result. An empty list simply becomes
 * [addPlaySeq], and if some span already reports has(addPlaySeq) the list is kept as is; otherwise
 * all spans are merged. Returns the spans together with the score from calculateTotalScore.
 */
internal fun calculateMediaScore(
    currentPlaySeqList: List<PlaySequence>,
    addPlaySeq: PlaySequence,
    videoVo: MediaVo
): Pair<List<PlaySequence>, Int> {
    var currentPlaySeqList = currentPlaySeqList
    LogUtils.logWithStack(
        ModuleType.SCORING.name,
        "calculateScoreForMedia: \nCurrent : $currentPlaySeqList\nAdd : $addPlaySeq\nContent part : ${videoVo.contentParts}"
    )
    if (currentPlaySeqList.isEmpty()) {
        currentPlaySeqList = mutableListOf(addPlaySeq)
    } else if (currentPlaySeqList.none { it.has(addPlaySeq) }) {
        // Merge overlapping sequences, taken in ascending order of start
        val stack = Stack<PlaySequence>()
        val mutableList = currentPlaySeqList.toMutableList()
        mutableList.add(addPlaySeq)
        // Sorted by descending start and pushed in that order, so the smallest start ends up on
        // top of the stack and is popped first.
        val sorted = mutableList.sortedByDescending { it.start }
        sorted.forEach {
            stack.add(it)
        }
        val result = ArrayDeque<PlaySequence>()
        // The stack holds at least two spans whenever the loop body runs: each pass removes two
        // and pushes one back, and a lone survivor is moved to result.
        while (stack.isNotEmpty()) {
            val next = stack.pop()
            val current = stack.pop()
            // Spans that overlap or touch are fused. A span of size 3 at start 0 ends at 3 and a
            // span of size 2 at start 2 ends at 4; since 2 <= 3 they become one span of size 4 - 0
            // = 4 at start 0. A span starting exactly at 3 would merge too.
            if (current.start <= next.start + next.size) {
                stack.push(
                    PlaySequence(
                        max(current.start + current.size, next.start + next.size) - next.start,
                        next.start
                    )
                )
            } else {
                // There is a gap, so the lower span is final and the upper one is compared with
                // whatever comes next.
                result.add(next)
                stack.push(current)
            }
            if (stack.size == 1) {
                result.add(stack.pop())
            }
        }
        currentPlaySeqList = result.toMutableList()
    }
    // The VO's current scoreValue is passed as a floor, so replaying a span never lowers the
    // score.
    val score = calculateTotalScore(
        currentPlaySeqList,
        videoVo.maxScoreValue,
        videoVo.contentParts,
        videoVo.scoreValue
    )
    LogUtils.logWithStack(
        ModuleType.SCORING.name,
        "afterCalculateScoreForMedia: \nPlay Sequence : $currentPlaySeqList\nScore : $score"
    )
    return Pair(
        currentPlaySeqList,
        score
    )
}

/**
 * Turns covered units into a score. The span sizes are summed and scaled by maxScore /
 * contentPart, rounded up, then kept between the current score and maxScore. With maxScore 100,
 * contentPart 7 and 3 units, 300 / 7.0 rounds up to 43, while a current score of 50 stays 50. A
 * null or empty list returns 0 whatever the score.
 */
internal fun calculateTotalScore(
    list: List<PlaySequence>?,
    maxScore: Int,
    contentPart: Int,
    score: Int
): Int {
    if (!list.isNullOrEmpty()) {
        var count = 0
        list.forEach {
            count += it.size
        }

        var calculatedScore = ceil(((maxScore * count) / contentPart.toDouble())).toInt()
        return if (calculatedScore > score) min(calculatedScore,  maxScore) else min(score, maxScore)
    }
    return 0
}

/**
 * Adds nextPlaySequence when the row is not covered yet and scores the doc from the summed sizes;
 * unlike calculateTotalScore, covering contentParts or more units yields maxScoreValue directly.
 * Returns a copy with the new score and spans. When contentParts is 0 or less, or the row is
 * already covered, it returns scoringModel.second unchanged.
 */
internal fun calculateDocScore(
    scoringModel: ValuePair<WelbeTraContent, DocVo>,
    docVo: DocVo,
    nextPlaySequence: PlaySequence
): DocVo {
    return if (docVo.contentParts > 0) {
        // Working on a copy leaves the VO's own list untouched; the changes reach the caller only
        // through copy() below.
        val playSequence = docVo.playSequenceValue.toMutableList()
        if (!isPositionCovered(
                playSequence,
                scoringModel.first.rowId.toInt()
            )
        ) {
            playSequence.add(nextPlaySequence)
            var score = 0
            if (playSequence.isNotEmpty()) {
                var count = 0
                playSequence.forEach {
                    count += it.size
                }

                val total = if (count < docVo.contentParts) {
                    ceil(((docVo.maxScoreValue * count) / docVo.contentParts.toDouble())).toInt()
                } else {
                    docVo.maxScoreValue
                }
                // For example, max 10, 4 parts and 1 unit give ceil(2.5) = 3. A stored score of 5
                // is kept instead, and the result never exceeds 10.
                score = if (total > docVo.scoreValue) min(total, docVo.maxScoreValue)
                else min(docVo.scoreValue, docVo.maxScoreValue)
            }
            scoringModel.second.copy(
                score = score,
                playSequence = playSequence
            )
        } else {
            scoringModel.second
        }
    } else {
        scoringModel.second
    }
}

/**
 * Reports whether any span covers position. Null or empty input gives false, and once a span
 * matches, the remaining spans are skipped.
 */
internal fun isPositionCovered(
    playSequenceList: List<PlaySequence>?,
    position: Int
): Boolean {
    if (playSequenceList == null) {
        return false
    }
    if (playSequenceList.isEmpty()) {
        return false
    }
    var isCovered = false
    for (s in playSequenceList) {
        if (!isCovered) {
            val startWith = s.start
            val endWith = s.start + s.size - 1
            // When size is above 1, the range is start..start + size - 1 inclusive, with size read
            // as a length. For example, start 2 and size 5 covers 2 to 6. Otherwise only start itself
            // matches.
            isCovered = if (s.size > 1) (position in startWith..endWith) else startWith == position
        }
    }
    return isCovered
}
