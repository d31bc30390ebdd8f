package com.caltavik.android.modules.content.detail.fragment.detail

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.contentplayer.ContentPlayerFooterConfig
import app.contentplayer.RightButtonAction
import app.contentplayer.ScoreTextFormatter
import app.databinding3.WelbeTraContentBottomBarBinding
import app.util.layoutInflater
import app.util.setVisible
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.modules.content.base.ContentViewConfig
import com.caltavik.content.R
import com.caltavik.core.ui.R as CoreR
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Bottom bar of the content player. It renders ContentEvent state and turns its button clicks into
 * ContentPlayerFooterEvents on `events`.
 */
class ContentPlayerFooter : ConstraintLayout {
    val binding: WelbeTraContentBottomBarBinding
    private val events = PublishSubject.create<ContentPlayerFooterEvents>()
    /**
     * Starts as the default config until setContentPlayerFooterConfig is called. bindState reads
     * it only while binding, so a new config shows only after the next Config2 event.
     */
    private var contentPlayerFooterConfig: ContentPlayerFooterConfig = ContentPlayerFooterConfig()

    constructor(context: Context) : super(context) {
        binding = WelbeTraContentBottomBarBinding.inflate(context.layoutInflater, this, true)
        binding.closeButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Back) }
        binding.factopediaButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.LoadScores) }
        binding.tooltipButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Retry) }
        binding.hintButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Refresh) }
        // The right-button action is read at click time, not at construction, so a config set
        // later applies to later clicks.
        binding.rightLabel.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Navigate(contentPlayerFooterConfig.rightButtonAction)) }
        binding.moreButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Dismiss) }
        binding.scoreContainer.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Close) }
    }

    /**
     * All three constructors wire the same click mapping. Keep them in step when a button is
     * added.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = WelbeTraContentBottomBarBinding.inflate(context.layoutInflater, this, true)
        binding.closeButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Back) }
        binding.factopediaButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.LoadScores) }
        binding.tooltipButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Retry) }
        binding.hintButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Refresh) }
        binding.rightLabel.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Navigate(contentPlayerFooterConfig.rightButtonAction)) }
        binding.moreButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Dismiss) }
        binding.scoreContainer.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Close) }
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        binding = WelbeTraContentBottomBarBinding.inflate(context.layoutInflater, this, true)
        binding.closeButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Back) }
        binding.factopediaButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.LoadScores) }
        binding.tooltipButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Retry) }
        binding.hintButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Refresh) }
        binding.rightLabel.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Navigate(contentPlayerFooterConfig.rightButtonAction)) }
        binding.moreButton.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Dismiss) }
        binding.scoreContainer.setOnClickListener { events.onNext(ContentPlayerFooterEvents.Close) }
    }

    /**
     * A lábléc elemeit a kapott ContentViewConfig objektum alapján állítja be.
     *
     * @param state A ContentViewConfig objektum, amely a felület állapotát tartalmazza.
     */
    private fun bindState(state: ContentViewConfig) {
        // If the footer is in full screen mode, hide it
        if(state.isFullScreen) {
            // Full screen always hides the footer. Otherwise orientation decides whether it shows.
            hideFooter()
        } else {
            applyOrientation()
        }

        // Set the visibility of the more button,
        // the wrong attempt view and the factopedia button
        binding.moreButton.setVisible(state.showMoreOptons)
        binding.wrongAttemptView.setVisible(state.showAttemptView)
        binding.wrongAttemptView.populate(state.wrongAttemptCount, state.consumedWrongAttemptCount)
        // Needs both the config flag and content that has factopedia. Either one alone keeps the
        // icon hidden.
        binding.factopediaButton.setVisible(contentPlayerFooterConfig.showFactopediaIcon && state.hasFactoPedia)
        binding.hintButton.setVisible(state.showHint)
        binding.infoImage.setVisible(state.showWarningIcon)
        binding.tooltipButton.setVisible(state.showInfoIcon)

        // Set the visibility of the right button
        // based on the configured right button action
        if(contentPlayerFooterConfig.rightButtonAction == RightButtonAction.SKIP) {
            // A skip button also needs state.canSkip. Any other action shows whenever the config
            // allows it.
            binding.rightLabel.setVisible(contentPlayerFooterConfig.showRightButton && state.canSkip)
        } else {
            binding.rightLabel.setVisible(contentPlayerFooterConfig.showRightButton)
        }

        // Set the text of the right button,
        // falling back to the skip label when no title is configured
        binding.rightLabel.text = if(contentPlayerFooterConfig.rightButtonTitle == null) {
            // A null title falls back to the skip label, even when the action is not SKIP.
            context.getString(CoreR.string.skip)
        } else {
            contentPlayerFooterConfig.rightButtonTitle
        }

        // Set the visibility of the score view
        // based on whether the score is shown or not
        setScoreViewVisibility(state.showScore)
        // This must run before bindScoreText, because a missing or non-positive max score hides
        // the container again even when showScore is true.
        binding.scoreLoadingContainer.setVisible(state.scoreIsLoading)

        // Bind the score text
        bindScoreText(state.score, state.maxScore)

        // Set the visibility of the navigation button
        binding.closeButton.setVisible(!state.isFullScreen && contentPlayerFooterConfig.showNavigationDrawerIcon)

        // Set the drawable resource for the score text
        // based on whether the score breakdown arrow should be shown or not
        when {
            state.showScoreBreakDownArrow -> binding.scoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_small, 0)
            else -> binding.scoreText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    private fun bindComplete(event: ContentEvent.Complete) {
        // Hide the hint button, consumed wrong attempt view
        // and the right button if the right button action is skip
        binding.hintButton.visibility = View.GONE
        binding.wrongAttemptView.visibility = View.GONE
        // Only a skip button is hidden on completion. Other right-button actions stay visible.
        if(contentPlayerFooterConfig.rightButtonAction == RightButtonAction.SKIP) {
            binding.rightLabel.visibility = View.GONE
        }
        bindScoreText("${event.score}", "${event.maxScore}")
    }


    /**
     * Frissíti a pontszámot és a felhasznált hibás próbálkozásokat a folyamatjelző esemény alapján.
     *
     * @param event Az esemény, amely olyan információkat tartalmaz a pontszámról, amelyekre szükség van
     * a kötéshez.
     */
    private fun bindScore(event: ContentEvent.Progress) {
        // if scoring is enabled, bind the score text
        if(event.scoringEnabled) {
            bindScoreText("${event.score}", "${event.maxScore}")
        }

        // If there is a wrong attempt count, consume the attempts
        // that are not yet shown as consumed
        event.wrongAttemptCount?.let { attempts ->
            var itemsConsumed = attempts - binding.wrongAttemptView.consumedCount
            // Only the gap between the reported count and consumedCount (read once) is consumed.
            // For example, with 3 reported and 1 already consumed, consumeNextAttempt runs twice.
            // Counts at or below consumedCount change nothing, so attempts are never un-consumed.
            while(itemsConsumed > 0) {
                binding.wrongAttemptView.consumeNextAttempt()
                itemsConsumed--
            }
        }
    }

    private fun applyOrientation() {
        // Depending on the orientation of the device
        // either hide or show the footer
        when(context?.resources?.configuration?.orientation) {
            // With no orientation available, the current visibility is left as is. Landscape and
            // any other value hide the footer.
            null -> Unit
            Configuration.ORIENTATION_PORTRAIT -> showFooter()
            else -> hideFooter()
        }
    }

    private fun bindScoreText(score: String, maxScore: String) {
        // The score is shown only when maxScore is non-empty and above zero. For example, "0" or
        // "" hides the score container rather than showing a 0-max score.
        if(maxScore.isNotEmpty() && maxScore.toInt() > 0) {
            binding.scoreText.text = ScoreTextFormatter.buildScoreText(context, score, maxScore)
        } else {
            binding.scoreContainer.visibility = View.GONE
        }
    }

    private fun setScoreViewVisibility(show: Boolean) {
        // Set the visibility of the score container to the given value
        binding.scoreContainer.setVisible(show)
    }
    fun handleEvent(event: ContentEvent) {
        // Only Progress, Complete and Config2 change the footer. All other events are ignored.
        when (event) {
            is ContentEvent.Progress -> {
                bindScore(event)
            }
            is ContentEvent.Complete -> {
                bindComplete(event)
            }
            is ContentEvent.Config2 -> {
                bindState(event.contentViewConfig)
            }
            else -> {
            }
        }
    }

    /**
     * Hides both the inflated root and this view, so no space is left in the parent layout.
     */
    fun hideFooter() {
        binding.rootLayout.visibility = View.GONE
        visibility = View.GONE
    }

    fun hideSkipButton() {
        // Only affects a SKIP right button. Other actions stay visible.
        if(contentPlayerFooterConfig.rightButtonAction == RightButtonAction.SKIP) {
            binding.rightLabel.visibility = View.GONE
        }
    }

    fun showFooter() {
        binding.rootLayout.visibility = View.VISIBLE
        visibility = View.VISIBLE
    }

    fun getActionEvents(): Observable<ContentPlayerFooterEvents> {
        return events
    }

    fun setContentPlayerFooterConfig(contentPlayerFooterConfig: ContentPlayerFooterConfig) {
        this.contentPlayerFooterConfig = contentPlayerFooterConfig
    }
}
