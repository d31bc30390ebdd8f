/*
 * Turns learning-object, quiz-answer, score and leaderboard data into view state: text,
 * visibility, icons, colours and fonts. Each @JvmStatic function on LearningViews passes its
 * arguments to one method on the nested Binder2 object, which does the work. Binder2 keeps no
 * state; every method reads resources through the view's own context and writes straight to that
 * view. On a null value object some methods return without touching the view, so it keeps whatever
 * an earlier bind left, while others hide it. formatDueDate is a separate string builder that none
 * of the forwarders call.
 */
package app.util

import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.welbetra.di.SyncStatusFormatter
import logging.Logger2
import app.ui.loadImageDefault
import app.util2.ResourceProvider
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.OptedState
import com.caltavik.android.database.enums.PassingCutOffUnitType
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraVo
import com.caltavik.android.vos.content.quiz.TextAnswerAttempVO
import com.caltavik.android.vos.content.quiz.TextAnswerVO
import com.caltavik.android.vos.content.quiz.label.LabelVo
import com.caltavik.android.vos.entity.GamificationEntityVO
import com.caltavik.android.vos.entity.SummaryVo
import com.caltavik.android.widgets.CustomTypefaceSpan
import com.caltavik.content.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds view binders for learning objects, quiz answers, scores and leaderboards.
 */
object LearningViews {

    /**
     * Single reference to Binder2 so every forwarder below delegates through the same object.
     */
    private val binder = Binder2

    @JvmStatic
    fun bindProgress(progressBar: ProgressBar, vo: WelbeTraVo?) {
        binder.updateProgress(progressBar, vo)
    }

    @JvmStatic
    fun bindStateIcon(view: ImageView, vo: WelbeTraVo?) {
        binder.updateStateIcon(view, vo)
    }

    @JvmStatic
    fun bindPassingScore(view: AppCompatTextView,vo: SummaryVo?) {
        binder.updatePassingScore(view,vo)
    }

    /**
     * Despite the name, this sets the answer's background colour, not its text colour, and only
     * for assessments.
     */
    @JvmStatic
    fun bindAnswerColor(view: TextView, vo: TextAnswerVO?, type: EntityType?) {
        binder.updateBackground(view, vo, type)
    }

    @JvmStatic
    fun bindScoreColor(view: TextView, score: Int) {
        binder.updateScoreColor(view, score)
    }

    @JvmStatic
    fun bindCorrectAnswer(view: TextView, vo: TextAnswerVO?) {
        binder.updateCorrectAnswer(view, vo)
    }

    @JvmStatic
    fun bindLocation(view: TextView, vo: WelbeTraDetailVo?) {
        binder.updateLocation(view, vo)
    }

    /**
     * Uses a different string resource from bindRandomizeView below, even though both take just a
     * count.
     */
    @JvmStatic
    fun bindRandomizeMessage(view: TextView, count: Int) {
        binder.updateRandomizeMessage(view, count)
    }

    /**
     * The int is treated as a duration in seconds, not as a score; it goes to updateTimeText.
     */
    @JvmStatic
    fun bindScoreText(view: TextView, seconds: Int) {
        binder.updateTimeText(view, seconds)
    }

    @JvmStatic
    fun bindBadge(view: ImageView, vo: GamificationEntityVO?) {
        binder.updateBadge(view, vo)
    }

    @JvmStatic
    fun bindCertificate(view: ImageView, vo: GamificationEntityVO?) {
        binder.updateCertificate(view, vo)
    }

    @JvmStatic
    fun bindMaxScore(view: TextView, maxScore: Int) {
        binder.updateMaxScore(view, maxScore)
    }

    @JvmStatic
    fun bindCorrectScore(view: TextView, score: Int) {
        binder.updateCorrectScore(view, score)
    }


    @JvmStatic
    fun bindScoreWithMax(view: TextView, score: Int, maxScore: Int) {
        binder.updateScoreWithMax(view, score, maxScore)
    }

    @JvmStatic
    fun bindMarkForReview(view: AppCompatTextView, state: WelbeTraState?, shouldShow: Boolean?) {
        binder.updateMarkForReviewVisibility(view, state, shouldShow)
    }

    @JvmStatic
    fun bindRandomizeView(view: TextView, count: Int) {
        binder.updateRandomizeView(view, count)
    }


    @JvmStatic
    fun bindResetAnswer(view: AppCompatTextView, enabled: Boolean?, vo: LabelVo?) {
        binder.updateResetAnswer(view, enabled, vo)
    }

    @JvmStatic
    fun bindScoringIcon(view: ImageView, completionState: CompletionState) {
        binder.updateScoringIcon(view, completionState)
    }

    @JvmStatic
    fun bindScoreCard(view: TextView, score: Int) {
        binder.updateScoreCard(view, score)

    }

    @JvmStatic
    fun bindScoreCardState(view: TextView, completionState: CompletionState) {
        binder.updateScoreCardState(view, completionState)
    }

    @JvmStatic
    fun bindAnswerBackground(layout: RelativeLayout, vo: TextAnswerAttempVO?) {
        binder.updateAnswerBackground(layout, vo)
    }

    @JvmStatic
    fun bindAnswerText(view: TextView, vo: TextAnswerAttempVO?) {
        binder.updateAnswerText(view, vo)
    }

    @JvmStatic
    fun bindMedal(view: ImageView, vo: LeaderBoardVo?) {
        binder.updateMedal(view, vo)
    }

    @JvmStatic
    fun bindLeaderName(view: AppCompatTextView, vo: LeaderBoardVo?) {
        binder.updateLeaderName(view, vo)
    }

    @JvmStatic
    fun bindMarkForReviewStyle(view: AppCompatTextView, selected: Boolean?) {
        binder.updateMarkForReviewStyle(view, selected)
    }

    /**
     * Stateless. When a method changes visibility, the paths that show a view set VISIBLE again,
     * so a reused view that an earlier bind hid comes back.
     */
    object Binder2 {

        /**
         * Null is treated like false, so the unselected look is the default. Both branches set
         * text, background, start dot and text colour, so a reused view never keeps part of the
         * other state.
         */
        fun updateMarkForReviewStyle(markForReviewTextView: AppCompatTextView, markForReviewSelected: Boolean?) {
            if(markForReviewSelected == true){
                markForReviewTextView.setText(R.string.marked_for_review)
                markForReviewTextView.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        markForReviewTextView.context,
                        R.drawable.mark_for_review_selected_background
                    )
                )
                markForReviewTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.button_dot_selected,
                    0,
                    0,
                    0
                )
                markForReviewTextView.setTextColor(
                    AppCompatResources.getColorStateList(
                        markForReviewTextView.context,
                        com.caltavik.core.ui.R.color.violet
                    )
                )
            }else{
                markForReviewTextView.setText(R.string.mark_for_review)
                markForReviewTextView.setBackgroundDrawable(
                    AppCompatResources.getDrawable(
                        markForReviewTextView.context,
                        R.drawable.mark_for_review_unselected_background
                    )
                )
                markForReviewTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    R.drawable.button_dot_unselected,
                    0,
                    0,
                    0
                )
                markForReviewTextView.setTextColor(
                    AppCompatResources.getColorStateList(
                        markForReviewTextView.context,
                        com.caltavik.core.ui.R.color.title_color
                    )
                )
            }
        }

        /**
         * A null value returns without changing the view. Opted-out users get empty text and a
         * placeholder background. A name that is only whitespace, for example "  ", trims to empty
         * and shows the generic user label instead of a blank.
         */
        fun updateLeaderName(appCompatTextView: AppCompatTextView, vo: LeaderBoardVo?) {
            if (vo == null) return
            if (vo.optedState == OptedState.OPT_OUT) {
                appCompatTextView.text = ""
                appCompatTextView.background = ContextCompat.getDrawable(
                    appCompatTextView.context,
                    R.drawable.ic_leaderboard_optout_name_background
                )
            } else {
                if (TextUtils.isEmpty(vo.name.trim())) {
                    appCompatTextView.text =
                        appCompatTextView.context.getString(R.string.user)
                } else appCompatTextView.text = vo.name
            }
        }

        /**
         * The medal is hidden for opted-out users, a null or empty medal, or the literal string
         * "-1". Any other string is passed to loadImageDefault as the image source.
         */
        fun updateMedal(imageView: ImageView, vo: LeaderBoardVo?) {
            if (vo == null) return
            if (vo.optedState == OptedState.OPT_OUT) {
                imageView.visibility = View.GONE
            }
            else if (!vo.medal.isNullOrEmpty() && vo.medal != "-1") {
                imageView.visibility = View.VISIBLE
                vo.medal?.let { imageView.loadImageDefault(it) }
            } else {
                imageView.visibility = View.GONE
            }
        }

        /**
         * Sets the attempted answer text with a start icon, a check-style drawable when correct
         * and the incorrect one otherwise. A null attempt leaves the view unchanged.
         */
        fun updateAnswerText(textView: TextView, vo: TextAnswerAttempVO?) {
            if (vo == null) return
            textView.text = vo.answer
            if (vo.isCorrect) {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_text_answer_correct,
                    0,
                    0,
                    0
                )
            } else {
                textView.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_text_answer_incorrect,
                    0,
                    0,
                    0
                )
            }
        }

        /**
         * Same correct/wrong split as updateAnswerText, but applied to the row's background; a
         * null attempt leaves the old background.
         */
        fun updateAnswerBackground(relativeLayout: RelativeLayout, vo: TextAnswerAttempVO?) {
            if (vo == null) return
            if (vo.isCorrect) relativeLayout.background = ContextCompat.getDrawable(
                relativeLayout.context,
                R.drawable.background_textanswer_correct
            )
            else relativeLayout.background = ContextCompat.getDrawable(
                relativeLayout.context,
                R.drawable.background_textanswer_wrong
            )
        }

        /**
         * Maps a completion state onto the same strings updateScoreCard uses. Any state other than
         * the three named ones falls back to the below-50 text, and the below-70 text is never
         * chosen here.
         */
        fun updateScoreCardState(textView: TextView, completionState: CompletionState) {
            val context = textView.context
            when (completionState) {
                CompletionState.WRONG -> {
                    textView.text = context.getString(R.string.score_card_zero)
                }
                CompletionState.PARTIAL_CORRECT -> {
                    textView.text = context.getString(R.string.score_card_below_50)
                }
                CompletionState.CORRECT -> {
                    textView.text = context.getString(R.string.score_card_full)
                }
                else -> {
                    textView.text = context.getString(R.string.score_card_below_50)
                }
            }
        }

        /**
         * Thresholds by score: -5 or 0 gives the zero text, 1 and 49 give below-50, 50 and 69 give
         * below-70, and 70 or anything higher, such as 150, gives the full text.
         */
        fun updateScoreCard(textView: TextView, score: Int) {
            val context = textView.context
            when {
                score <= 0 -> {
                    textView.text = context.getString(R.string.score_card_zero)
                }
                score in 1..49 -> {
                    textView.text = context.getString(R.string.score_card_below_50)
                }
                score in 50..69 -> {
                    textView.text = context.getString(R.string.score_card_below_70)
                }
                else -> {
                    textView.text = context.getString(R.string.score_card_full)
                }
            }
        }

        /**
         * States other than the three listed leave the current image in place, so a reused view
         * may still show an earlier icon.
         */
        fun updateScoringIcon(imageView: ImageView, completionState: CompletionState) {
            when(completionState) {
                CompletionState.WRONG -> {
                    imageView.setImageResource(R.drawable.scoring_off_wrong_state)
                }
                CompletionState.PARTIAL_CORRECT -> {
                    imageView.setImageResource(R.drawable.scoring_off_partial_correct_state)
                }
                CompletionState.CORRECT -> {
                    imageView.setImageResource(R.drawable.scoring_off_correct_state)
                }
                else -> {
                    //do nothing
                }
            }
        }

        /**
         * Visible only when the label exists, enabled is true or null (only an explicit false
         * disables it), the item is not COMPLETED and there is at least one attempt to reset.
         */
        fun updateResetAnswer(resetAnswerView: AppCompatTextView, enabled: Boolean?, labelVo: LabelVo?) {
            if (labelVo == null) {
                resetAnswerView.visibility = View.GONE
                return
            }
            if (enabled != false && labelVo.state != WelbeTraState.COMPLETED &&
                    !labelVo.allAttempts.isNullOrEmpty()
            ) resetAnswerView.visibility = View.VISIBLE
            else resetAnswerView.visibility = View.GONE
        }


        /**
         * The count is substituted into the resource string, so the string must contain a matching
         * format specifier or String.format throws.
         */
        fun updateRandomizeView(textView: TextView, count: Int) {
            val message = textView.context.getString(R.string.randomize_view_message)
            textView.text = String.format(message, count)
        }

        /**
         * Shown only when a state is present, shouldShow is not explicitly false, and the item is
         * not COMPLETED; every other combination hides the button.
         */
        fun updateMarkForReviewVisibility(
            markForReviewButton: AppCompatTextView,
            state: WelbeTraState?,
            shouldShow: Boolean?
        ) {
            if (state != null && shouldShow != false) {
                if (state == WelbeTraState.COMPLETED) {
                    markForReviewButton.visibility = View.GONE
                } else {
                    markForReviewButton.visibility = View.VISIBLE
                }
            } else {
                markForReviewButton.visibility = View.GONE
            }
        }

        /**
         * Negative scores and maxima are clamped to 0 before formatting. The span offsets assume
         * the text starts with the score digits followed by one separator character. For score 12,
         * semibold covers indices 0 to 1, index 2 gets no span, and the regular font runs from
         * index 3 to the end. If a font is missing, the text is still set, only unstyled.
         */
        fun updateScoreWithMax(textView: TextView, score: Int, maxScore: Int) {
            val scoreValue = if (score > 0) score else 0
            val maxScoreValue = if (maxScore > 0) maxScore else 0
            val scoreText = textView.context.getString(com.caltavik.core.ui.R.string.score_value, scoreValue, maxScoreValue)
            // A second formatting pass with no arguments is applied to the already formatted
            // resource text.
            val scoreWithMax = String.format(scoreText)
            val paintable = SpannableStringBuilder(scoreWithMax)
            try {
                val openSansSemiBoldFont = ResourcesCompat.getFont(textView.context, com.caltavik.android.mediaplayer.R.font.open_sans_semibold)
                val openSansFont = ResourcesCompat.getFont(textView.context, com.caltavik.core.ui.R.font.open_sans)
                if (openSansSemiBoldFont != null) {
                    // SPAN_EXCLUSIVE_INCLUSIVE makes text later inserted at the span's end inherit
                    // the span.
                    paintable.setSpan(CustomTypefaceSpan("", openSansSemiBoldFont), 0, scoreValue.toString().length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
                }
                if (openSansFont != null) {
                    paintable.setSpan(CustomTypefaceSpan("", openSansFont), scoreValue.toString().length + 1, scoreWithMax.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } catch (e: Resources.NotFoundException) {
                Logger2.error("Fonts not found")
            }
            textView.text = paintable
        }

        /**
         * Always green and not clamped, unlike updateScoreColor, so a negative score is shown
         * as-is in green.
         */
        fun updateCorrectScore(textView: TextView, score: Int) {
            textView.setTextColor(ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.correct_green))
            textView.text = score.toString()
        }

        /**
         * A negative maximum is shown as 0; the value fills the summary_max_score format string.
         */
        fun updateMaxScore(textView: TextView, maxScore: Int) {
            val modified = if (maxScore > 0) maxScore else 0
            val context = textView.context
            textView.text = String.format(ResourceProvider(context).getString(R.string.summary_max_score), modified)
        }

        /**
         * A null value leaves the view untouched. The icon is shown only when a certificate
         * exists, its enabled flag is not explicitly false (null counts as enabled), and the
         * entity is not an ASSESSMENT. Then it shows achieved or inactive depending on
         * certificateRecieved, and every other case falls through to GONE.
         */
        fun updateCertificate(view: ImageView, vo: GamificationEntityVO?) {
            if (vo == null) return
            if (vo.certificate != null) {
                val certificate = vo.certificate!!
                if (certificate.enabled != false && vo.entityType != EntityType.ASSESSMENT) {
                    view.visibility = View.VISIBLE
                    if (vo.certificateRecieved) {
                        view.setImageResource(com.caltavik.core.ui.R.drawable.ic_certificate_achieved)
                        return
                    }
                    view.setImageResource(R.drawable.ic_certificate_inactive)
                    return
                }
            }
            view.visibility = View.GONE
        }

        /**
         * No badges hides the view. With badges but no thumbnail it shows the inactive award icon;
         * otherwise the current image is cleared before loadImageDefault receives the thumbnail,
         * so the placeholder from an earlier bind does not remain.
         */
        fun updateBadge(view: ImageView, vo: GamificationEntityVO?) {
            if (vo == null) return
            if (vo.badges.isNullOrEmpty()) {
                view.visibility = View.GONE
                return
            }
            view.visibility = View.VISIBLE
            if (vo.currentBadgeThumbnail.isNullOrEmpty()) {
                view.setImageResource(R.drawable.ic_award_inactive)
            } else {
                view.setImageResource(0)
                vo.currentBadgeThumbnail?.let { view.loadImageDefault(it) }
            }
        }

        /**
         * The seconds go unchanged to formatDuration together with the view's context; this method
         * adds no formatting of its own.
         */
        fun updateTimeText(textView: TextView, seconds: Int) {
            val context = textView.context
            textView.text = formatDuration(context, seconds)
        }

        fun updateRandomizeMessage(textView: TextView, count: Int) {
            val message = textView.context.getString(R.string.learning_object_randomize_message)
            textView.text = String.format(message, count)
        }

        /**
         * A null detail hides the view; otherwise it is made visible first so an earlier hide does
         * not stick. The selected item shows the you-are-here text and clears all compound
         * drawables so none remain from an earlier bind. Other items get text built by
         * SyncStatusFormatter, which also receives the view itself.
         */
        fun updateLocation(textView: TextView, vo: WelbeTraDetailVo?) {
            if (vo == null) {
                textView.visibility = View.GONE
                return
            }
            textView.visibility = View.VISIBLE
            val context = textView.context
            if (vo.isSelected) {
                textView.text = context.getString(com.caltavik.core.ui.R.string.message_you_are_here)
                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                return
            }
            textView.text = SyncStatusFormatter.formatWelbeTraStatus(
                context, textView, vo.type, vo.subType, vo.id, vo.entityId,
                vo.contentParts, vo.downloadStatus, vo.availableOffline()
            )
        }

        /**
         * The correct answer is revealed only after completion when the result was not CORRECT;
         * exactAnswer is inserted into the correct_text_answer format string. A null answer leaves
         * the view unchanged.
         */
        fun updateCorrectAnswer(textView: TextView, vo: TextAnswerVO?) {
            if (vo == null) return
            if (vo.state == WelbeTraState.COMPLETED && vo.completionState != CompletionState.CORRECT) {
                textView.visibility = View.VISIBLE
                val context = textView.context
                textView.text = String.format(
                    ResourceProvider(context).getString(R.string.correct_text_answer),
                    vo.exactAnswer
                )
            } else {
                textView.visibility = View.GONE
            }
        }


        /**
         * Red is set first and replaced with green only for a positive score. A score of -3 shows
         * "0" in red, 0 shows "0" in red, and 4 shows "4" in green.
         */
        fun updateScoreColor(textView: TextView, score: Int) {
            textView.setTextColor(ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.wrong_red))
            var modifiedScore = 0
            if (score > 0) {
                textView.setTextColor(ContextCompat.getColor(textView.context, com.caltavik.core.ui.R.color.correct_green))
                modifiedScore = score
            }
            textView.text = modifiedScore.toString()
        }

        /**
         * A null answer or type leaves the background untouched. Only assessments are coloured by
         * result: background colour before completion, red_15 when completed but not correct,
         * green_15 when completed and correct. Every other entity type gets the plain background.
         */
        fun updateBackground(textView: TextView, vo: TextAnswerVO?, type: EntityType?) {
            if (vo == null || type == null) return
            when (type) {
                EntityType.ASSESSMENT ->
                    when {
                        vo.state != WelbeTraState.COMPLETED -> {
                            textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    textView.context, com.caltavik.core.ui.R.color.background_color
                                )
                            )
                        }
                        vo.state == WelbeTraState.COMPLETED &&
                                vo.completionState != CompletionState.CORRECT -> {
                            textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    textView.context, R.color.red_15
                                )
                            )
                        }
                        vo.state == WelbeTraState.COMPLETED &&
                                vo.completionState == CompletionState.CORRECT -> {
                            textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    textView.context, R.color.green_15
                                )
                            )
                        }
                        else -> {
                            textView.setBackgroundColor(
                                ContextCompat.getColor(
                                    textView.context, com.caltavik.core.ui.R.color.background_color
                                )
                            )
                        }
                    }
                else -> {
                    textView.setBackgroundColor(
                        ContextCompat.getColor(
                            textView.context, com.caltavik.core.ui.R.color.background_color
                        )
                    )
                }
            }
        }

        /**
         * Hidden when the value is null, in selection mode, not STARTED or IN_PROGRESS, or the
         * score is 0 or less. Otherwise the raw score becomes the progress, and ProgressBar clamps
         * it to its own range.
         */
        fun updateProgress(progressBar: ProgressBar, vo: WelbeTraVo?) {
            if (vo == null) {
                progressBar.visibility = View.GONE
                return
            }
            if (vo.inSelectionMode) {
                progressBar.visibility = View.GONE
                return
            }
            if ((vo.state == WelbeTraState.STARTED ||
                        vo.state == WelbeTraState.IN_PROGRESS) && vo.score > 0) {
                progressBar.visibility = View.VISIBLE
                progressBar.progress = vo.score
            } else {
                progressBar.visibility = View.GONE
            }
        }

        /**
         * In selection mode only the lock icon can appear, and a completed item shows nothing.
         * Outside selection mode the lock takes precedence over the completed tick. Identity
         * comparison on an enum behaves like equality.
         */
        fun updateStateIcon(stateIndicatorImageView: ImageView, vo: WelbeTraVo?) {
            if (vo == null) {
                stateIndicatorImageView.visibility = View.GONE
                return
            }
            if (vo.inSelectionMode) {
                if (vo.lockedState || vo.isLocked) {
                    stateIndicatorImageView.setImageResource(R.drawable.ic_learning_object_locked)
                    stateIndicatorImageView.visibility = View.VISIBLE
                } else {
                    stateIndicatorImageView.visibility = View.GONE
                }
                return
            }
            if (vo.lockedState || vo.isLocked) {
                stateIndicatorImageView.setImageResource(R.drawable.ic_learning_object_locked)
                stateIndicatorImageView.visibility = View.VISIBLE
            } else if (vo.state === WelbeTraState.COMPLETED) {
                stateIndicatorImageView.visibility = View.VISIBLE
                stateIndicatorImageView.setImageResource(com.caltavik.core.ui.R.drawable.ic_learninng_object_completed)
            } else {
                stateIndicatorImageView.visibility = View.GONE
            }
        }

        /**
         * Only assessment summaries show this view; anything else, including null, hides it. If
         * there is no cutoff or no cutoff score, or the unit type is neither PERCENT nor NUMBER,
         * the view is made visible but its text is left as it was.
         */
        fun updatePassingScore(textView: AppCompatTextView, vo: SummaryVo?) {
            if(vo != null && vo.entityType == EntityType.ASSESSMENT) {
                textView.visibility = View.VISIBLE
                val context = textView.context
                val maxScore = vo.maxScore
                val passingCutOff= vo.passingCutOff

                passingCutOff?.score?.let { passingScore ->
                    if(passingCutOff.unitType == PassingCutOffUnitType.PERCENT) {
                        // A percent cutoff is converted to points and truncated toward zero. A max
                        // of 20 with 65 gives 13, and a max of 10 with 33 gives 3.3, shown as 3.
                        val passingScorePercentage = (passingScore/100.0)
                        val passingScoreNumber = (maxScore*passingScorePercentage).toInt()
                        val passingScore = String.format(context.getString(R.string.summary_passing_score), passingScoreNumber)
                        textView.text = passingScore
                    }
                    else if(passingCutOff.unitType == PassingCutOffUnitType.NUMBER) {
                        val passingScoreNumber = passingScore
                        val passingScore = String.format(context.getString(R.string.summary_passing_score), passingScoreNumber)
                        textView.text = passingScore
                    }
                }
            }
            else {
                textView.visibility = View.GONE
            }
        }

        /**
         * Returns an empty string for zero or negative times. The branches are checked in order:
         * past, today, tomorrow, later. A due time earlier today therefore gets the ended text,
         * not the ends-today text. Past and later dates use "MMM dd, hh:mm a", today and tomorrow
         * use only "hh:mm a", and every result passes through DateTimeUtils.toLowerAmPm.
         */
        fun formatDueDate(
            context: Context, dueTimeMillis: Long, prependBullet: Boolean,
            extendTo: Boolean
        ): String {
            val customLabelId: Int
            return if (dueTimeMillis <= 0) {
                ""
            } else {
                val date = Date(dueTimeMillis)
                val today = Date(CalendarHelper.currentTimeMillis())
                val bullet =
                    ResourceProvider(context).getString(com.caltavik.core.ui.R.string.symbol_bullet)
                var result: String
                // The comparison is against CalendarHelper's current time, while the today and
                // tomorrow checks below use DateUtils.isToday against the device clock.
                if (date.before(today)) {
                    val formatter: DateFormat =
                        SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
                    result = String.format(
                        context.getString(com.caltavik.core.ui.R.string.ended_on),
                        formatter.format(date)
                    )
                    result = DateTimeUtils.toLowerAmPm(result)
                } else if (DateUtils.isToday(dueTimeMillis)) {
                    val formatter: DateFormat =
                        SimpleDateFormat("hh:mm a", Locale.getDefault())
                    result = String.format(
                        context.getString(com.caltavik.core.ui.R.string.due_on_ends_today),
                        formatter.format(date)
                    )
                    result = DateTimeUtils.toLowerAmPm(result)
                } else if (DateUtils.isToday(dueTimeMillis - DateUtils.DAY_IN_MILLIS)) {
                    val formatter: DateFormat =
                        SimpleDateFormat("hh:mm a", Locale.getDefault())
                    result = String.format(
                        context.getString(com.caltavik.core.ui.R.string.due_on_ends_tomorrow),
                        formatter.format(date)
                    )
                    result = DateTimeUtils.toLowerAmPm(result)
                } else {
                    val formatter: DateFormat =
                        SimpleDateFormat("MMM dd, hh:mm a", Locale.getDefault())
                    // extendTo selects the ends_on wording in place of due_on; it only affects
                    // dates beyond tomorrow.
                    if (extendTo) {
                        customLabelId = com.caltavik.core.ui.R.string.ends_on
                        result =
                            String.format(context.getString(customLabelId), formatter.format(date))
                        result = DateTimeUtils.toLowerAmPm(result)
                    } else {
                        result = String.format(
                            context.getString(R.string.due_on),
                            formatter.format(date)
                        )
                        result = DateTimeUtils.toLowerAmPm(result)
                    }
                }
                // The bullet and one space go in front of the whole formatted text, whichever
                // branch produced it.
                if (prependBullet) {
                    result = "$bullet $result"
                }
                result
            }
        }
    }
}
