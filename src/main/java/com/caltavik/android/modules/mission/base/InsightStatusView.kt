/*
 * Compound view that shows one insight-generation status through four child groups: initial,
 * progress, completion and error. setStatus stores the status in the root view's tag, shows the
 * matching group and sets the label text. The click streams read that tag back. Taps made before
 * the first setStatus, or while the status is EmptyDraftTarget, are dropped. clickListener turns
 * the remaining taps into either a view event or a request event.
 */
package com.caltavik.android.modules.mission.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.caltavik.core.ui.R as CoreR
import com.caltavik.mission.learner.R
import app.databinding4.InsightStatusViewBinding
import app.reviewer.di.throttleClick
import app.mission.notification.DraftTarget
import com.jakewharton.rxbinding3.view.clicks
import app.util.getLayoutInflater

class InsightStatusView : FrameLayout {

    /**
     * Inflated and attached to this view during construction, before any constructor body runs, so
     * all three constructors share it.
     */
    var binding: InsightStatusViewBinding =
        InsightStatusViewBinding.inflate(getLayoutInflater(), this, true)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Only dims the container to half opacity; taps on a dimmed view still reach the click
     * streams.
     */
    private fun setViewAlpha(isEnabled: Boolean) {
        val alpha = if (isEnabled) 1.0f else 0.5f
        binding.insightContainer.alpha = alpha
    }

    /**
     * Merges the taps of six child views into one stream, so a tap on any of them counts the same.
     */
    fun getClickListener() =
        binding.inSightIv.clicks().mergeWith(binding.getAIInsightTv.clicks())
            .mergeWith(binding.progressBar.clicks()).mergeWith(binding.progressCountTv.clicks())
            .mergeWith(binding.completionIv.clicks()).mergeWith(binding.errorIv.clicks())
            .filter {
                // The tag is written only by setStatus, so nothing passes this filter before
                // setStatus has been called.
                val tag = binding.root.tag
                tag != null && tag is DraftTarget
            }
            .map { binding.root.tag as DraftTarget }
            .filter { insightStatusVo -> insightStatusVo != DraftTarget.EmptyDraftTarget }
            .throttleClick()

    /** A tap on the status: a request for insights, or, once they are ready, a look at them. */
    sealed class InsightClickEvent(val insightStatus: DraftTarget) {
        class InsightClick(insightStatus: DraftTarget) : InsightClickEvent(insightStatus)
        class ViewClick(insightStatus: DraftTarget) : InsightClickEvent(insightStatus)
    }

    /** The taps on the status as events: insights that are ready are viewed, any other status asks for them. */
    val clickListener: io.reactivex.Observable<InsightClickEvent>
        /**
         * Each read of the property builds a new chain over getClickListener rather than sharing
         * one stream.
         */
        @JvmName("clickEvents") get() = getClickListener().map {
            if (it is DraftTarget.ActivityRecordDraftTarget) InsightClickEvent.ViewClick(it) else InsightClickEvent.InsightClick(it)
        }

    fun setStatus(status: DraftTarget, isEnabled: Boolean) {
        // The tag is set first, so later taps carry this status even when the branch below changes
        // nothing.
        binding.root.tag = status

        // The icon and the label are made visible for every status, including EmptyDraftTarget.
        binding.inSightIv.visibility = VISIBLE
        binding.getAIInsightTv.visibility = VISIBLE

        setViewAlpha(isEnabled)

        // For EmptyDraftTarget no branch runs, so the groups and the text keep whatever the
        // previous status set.
        when (status) {
            is DraftTarget.ExistingDraftTarget -> {
                binding.getAIInsightTv.text = binding.getAIInsightTv.context.getString(R.string.get_ai_insights)
                binding.progressGroup.visibility = GONE
                binding.completionGroup.visibility = GONE
                binding.errorGroup.visibility = GONE
                binding.initialGroup.visibility = VISIBLE
            }

            is DraftTarget.VersionedDraftTarget -> {
                binding.initialGroup.visibility = GONE
                binding.completionGroup.visibility = GONE
                binding.errorGroup.visibility = GONE
                binding.progressGroup.visibility = VISIBLE
                binding.getAIInsightTv.text = binding.getAIInsightTv.context.getString(R.string.getting_ai_insights)
                // The version value is passed to the shared percentage string resource as the
                // progress figure.
                binding.progressCountTv.text =
                    binding.progressCountTv.context.getString(CoreR.string.percentage, status.version)
            }

            is DraftTarget.ActivityRecordDraftTarget -> {
                binding.initialGroup.visibility = GONE
                binding.progressGroup.visibility = GONE
                binding.errorGroup.visibility = GONE
                binding.completionGroup.visibility = VISIBLE
                binding.getAIInsightTv.text = binding.getAIInsightTv.context.getString(R.string.view_ai_insights)
            }

            is DraftTarget.NewDraftTarget -> {
                binding.initialGroup.visibility = GONE
                binding.progressGroup.visibility = GONE
                binding.completionGroup.visibility = GONE
                binding.errorGroup.visibility = VISIBLE
                binding.getAIInsightTv.text = binding.getAIInsightTv.context.getString(R.string.get_ai_insights)
            }

            else -> {}
        }
    }


}
