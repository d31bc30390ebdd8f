/*
 * Builds the fixed display settings for a content screen's toolbar, score and helper icons from a
 * content detail, optionally combined with a media item or a quiz. Each factory sets only the
 * fields its case needs and leaves the rest at the constructor defaults. The quiz path picks one
 * of two private builders by the quiz's runtime type. Most flags are forced off while the content
 * is locked. Completion state decides whether skip and hint show (before completion) or score and
 * facto pedia show (after, on the quiz paths).
 */
package com.caltavik.android.modules.content.base

import android.text.TextUtils
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.PDFRendererType
import com.caltavik.android.vos.content.media.MediaVo
import com.caltavik.android.vos.content.quiz.IQuizVO
import com.caltavik.android.vos.content.quiz.QuizWithOptions
import com.caltavik.content.R

/**
 * Scores are strings: factories fill them with interpolated numbers, or with empty text in the
 * blank configs. Colors are resource ids, not resolved color values.
 */
data class ContentViewConfig(
    val canSkip: Boolean = false,
    val maxScore: String,
    val scoreIsLoading: Boolean = false,
    val score: String,
    val showScore: Boolean,
    val hasFactoPedia: Boolean = false,
    val showWarningIcon: Boolean = false,
    val showInfoIcon: Boolean = false,
    val showHint: Boolean = false,
    val showAttemptView: Boolean = false,
    val wrongAttemptCount: Int = 0,
    val consumedWrongAttemptCount: Int = 0,
    val title: String = "",
    val canDownload: Boolean = false,
    val isDownloaded: Boolean = false,
    val isFavourite: Boolean = false,
    val isFullScreen: Boolean = false,
    val toolbarColor: Int = R.color.white,
    val toolbarTitleColor: Int = com.caltavik.core.ui.R.color.title_color,
    val isScreenOrientationChangeAllowed:Boolean =false,
    val showMoreOptons:Boolean=true,
    val showPdfRenderIcon: PDFRendererType?=null,
    val showScoreBreakDownArrow: Boolean = false,
    val showTimer: Boolean = false,
    val showAnswerText: Boolean = false,
    val isCompleted: Boolean = false,
    val isMediaControlEnable: Boolean = false
) {
    companion object Factory {
        /**
         * Starting state before real data is used: zero scores, the score hidden and the
         * more-options menu turned off.
         */
        fun createInitial(content: WelbeTraDetailVo): ContentViewConfig {
            return ContentViewConfig(
                canSkip = false,
                maxScore = "0",
                scoreIsLoading = false,
                score = "0",
                showScore = false,
                showMoreOptons = false,
            )
        }

        /**
         * showScore needs entityContentScoring to be exactly true, so null counts as false, plus
         * content scoring on and the content unlocked; e.g. entityContentScoring null gives false
         * whatever the other two are.
         */
        fun fromContent(content: WelbeTraDetailVo): ContentViewConfig {
            return ContentViewConfig(
                canSkip = false,
                maxScore = "${content.maxScore}",
                scoreIsLoading = false,
                score = "${content.score}",
                showScore = content.entityContentScoring == true && content.contentScoring && !content.lockedState,
                showMoreOptons = false,
            )
        }



        /**
         * Because && binds tighter than ||, allowScoring can show the score on locked or
         * non-scoring content, but only while entityContentScoring is true; e.g. locked content
         * with allowScoring true and entity scoring true still shows it. The title falls back to
         * the media title when the content title is null.
         */
        fun fromMedia(
            content:WelbeTraDetailVo,
            mediaVo: MediaVo,
            showWarningIcon: Boolean=false,
            allowScoring: Boolean=false
        ):ContentViewConfig{
            return ContentViewConfig(
                canSkip = content.allowSkip && mediaVo.state != WelbeTraState.COMPLETED && !content.lockedState,
                maxScore = "${mediaVo.displayMaxScoreValue}",
                scoreIsLoading = false,
                score = "${mediaVo.displayScoreValue}",
                showScore = (content.entityContentScoring == true) && (content.contentScoring && !content.lockedState || allowScoring),
                showWarningIcon = showWarningIcon,
                showHint = !TextUtils.isEmpty(content.hintText) && mediaVo.state != WelbeTraState.COMPLETED && !content.lockedState,
                hasFactoPedia = content.showFacto && !content.lockedState,
                title = content.title ?: mediaVo.title,
                canDownload = !content.lockedState,
                toolbarColor = R.color.white,
                toolbarTitleColor = com.caltavik.core.ui.R.color.title_color,
                isScreenOrientationChangeAllowed = true,
                showScoreBreakDownArrow = content.hasEmbedLoQuestion == true
            )
        }

        /**
         * Quizzes with options carry wrong-attempt counts and get the attempt view; any other quiz
         * type goes through the detail builder.
         */
        fun fromQuiz(content: WelbeTraDetailVo, quizVO: IQuizVO): ContentViewConfig {
            return if(quizVO is QuizWithOptions) {
                buildFromQuizOptions(content, quizVO)
            } else {
                buildFromDetail(content, quizVO)
            }
        }

        private fun buildFromQuizOptions(
            content: WelbeTraDetailVo,
            quizOptions: QuizWithOptions
        ): ContentViewConfig {
            // Uses loState rather than state, and needs more than one allowed wrong attempt; with
            // exactly one allowed the counter stays hidden.
            val showWrongAttemptView = quizOptions.loState != WelbeTraState.COMPLETED &&
                    quizOptions.allowedWrongAttemptCount > 1
            // Here the score shows only after completion and depends on content scoring alone, not
            // on entity scoring. The info icon ignores the lock and shows for a mandatory embedded
            // item that is not yet completed.
            return ContentViewConfig(
                canSkip = content.allowSkip && quizOptions.state != WelbeTraState.COMPLETED && !content.lockedState,
                maxScore = "${content.maxScore}",
                score = "${quizOptions.scoreValue}",
                showScore = content.contentScoring && quizOptions.state == WelbeTraState.COMPLETED && !content.lockedState,
                showHint = !TextUtils.isEmpty(content.hintText) && quizOptions.state != WelbeTraState.COMPLETED && !content.lockedState,
                hasFactoPedia = content.showFacto && (quizOptions.state == WelbeTraState.COMPLETED) && !content.lockedState,
                showAttemptView = showWrongAttemptView && !content.lockedState,
                wrongAttemptCount = quizOptions.allowedWrongAttemptCount,
                consumedWrongAttemptCount = quizOptions.consumedWrongAttemptsCount,
                showInfoIcon = content.isEmbedLO() && content.isMandatory && quizOptions.state != WelbeTraState.COMPLETED,
                title = "",
                canDownload = false,
                toolbarColor = R.color.white,
                toolbarTitleColor = com.caltavik.core.ui.R.color.title_color,
                isCompleted = quizOptions.state == WelbeTraState.COMPLETED,
            )
        }

        private fun buildFromDetail(
            content: WelbeTraDetailVo,
            quizVO: IQuizVO,
        ): ContentViewConfig {
            // Surveys skip the entity scoring check; for other quizzes a null or false entity flag
            // hides the score. The result is further gated by completion and lock below.
            val showScore = if(content.isSurvey()) {
                content.contentScoring
            } else {
                content.entityContentScoring == true && content.contentScoring
            }
            // Unlike the options builder, the title comes from the content's own lookup and
            // toolbar colors keep their defaults.
            return ContentViewConfig(
                canSkip = content.allowSkip && quizVO.state != WelbeTraState.COMPLETED && !content.lockedState,
                maxScore = "${content.maxScore}",
                score = "${quizVO.scoreValue}",
                showScore = showScore && (quizVO.state == WelbeTraState.COMPLETED) && !content.lockedState,
                showHint = !TextUtils.isEmpty(content.hintText) && quizVO.state != WelbeTraState.COMPLETED && !content.lockedState,
                hasFactoPedia = content.showFacto && (quizVO.state == WelbeTraState.COMPLETED) && !content.lockedState,
                showInfoIcon = content.isEmbedLO() && content.isMandatory && quizVO.state != WelbeTraState.COMPLETED,
                title = content.getLoTitle(),
                canDownload = false,
                isCompleted = quizVO.state == WelbeTraState.COMPLETED,
            )
        }

        /**
         * Blank config with empty score texts; every other field keeps its default, so the
         * more-options flag stays true.
         */
        fun createEmpty(): ContentViewConfig {
            return ContentViewConfig(
                canSkip = false,
                maxScore = "",
                score = "",
                showScore = false,
                title = "",
            )
        }

        /**
         * Same as createEmpty except isFullScreen is true; isDownloaded still stays false.
         */
        fun createEmptyDownloaded(): ContentViewConfig {
            return ContentViewConfig(
                canSkip = false,
                maxScore = "",
                score = "",
                showScore = false,
                title = "",
                isFullScreen = true
            )
        }
    }
}
