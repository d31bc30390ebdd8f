/*
 * Shows reviewer bubbles in a RecyclerView and turns taps on them into events or popups. The
 * adapter only takes MissionLearnerReviewerInfoVo rows and inflates a data-binding layout for each
 * one. In bind it resets click listeners on every pass. Unassigned reviewers push their item id
 * and trailing view through clickSubject, and the date and role labels open a positioned popup
 * when they are visible in list view. The companion's static helpers each take one view and the
 * reviewer item, and set visibility, text, images and colours from the item's type, title
 * position, selection, status and counts. bind reads the label visibility as it already stands, so
 * it relies on those labels being set before it runs.
 */
package review2

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.loadImageWithPlaceholder
import app.util2.ResourceProvider
import com.caltavik.android.database.enums.ReviewCriteriaType
import com.caltavik.android.parser.dwo.coaching.session.ReviewerState
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewStatusVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTitleVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerBubbleTypeVo
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo
import com.caltavik.android.widgets.PlaceholderImages
import com.caltavik.android.widgets.popup.PopupItem
import com.caltavik.android.widgets.popup.PositionedPopup
import com.caltavik.mission.learner.R
import com.caltavik.mission.learner.databinding.MissionLearnerReviewerReviewBubbleBinding
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.Pair
import viewholder.BindingViewHolder
import ui.recycler.BaseRowAdapter
import io.reactivex.subjects.PublishSubject

class ReviewerBubbleAdapter : BaseRowAdapter<String, RecyclerRowItem<String>>() {

    /**
     * A PublishSubject only delivers to observers subscribed at the moment of emission, so taps
     * made before itemClicks is subscribed are not replayed.
     */
    val clickSubject: PublishSubject<Pair<String, View>> = PublishSubject.create()

    /** The taps on unassigned reviewers' bubbles, each with its bubble. */
    fun itemClicks(): io.reactivex.Observable<Pair<String, View>> = clickSubject

    /**
     * Only reviewer-info items match, and a null item fails the is check, so this returns false
     * for it.
     */
    override fun isViewType(item: RecyclerRowItem<String>?, position: Int) =
        item is MissionLearnerReviewerInfoVo

    override fun bind(item: RecyclerRowItem<String>, position: Int, holder: RecyclerView.ViewHolder, vararg payloads: Any?) {
        super.bind(item, position, holder, *payloads)

        // These casts throw if the holder or item is of another kind; createViewHolder and
        // isViewType are what keep them consistent.
        val bindingViewHolder = holder as BindingViewHolder
        val binding = bindingViewHolder.binding as MissionLearnerReviewerReviewBubbleBinding
        val reviewerInfoVo = item as MissionLearnerReviewerInfoVo

        // Both branches set the listener because holders are recycled, and a bubble now showing an
        // assigned reviewer must not keep the listener left by an earlier unassigned one.
        if (reviewerInfoVo.reviewerState == ReviewerState.UNASSIGNED) {
            binding.trailingText.setOnClickListener {

                // The id is read from the binding's reviewerInfo when the tap happens, not from
                // the item captured here, and it falls back to an empty string when none is bound.
                val reviewer = (bindingViewHolder.binding as MissionLearnerReviewerReviewBubbleBinding).reviewerInfo?.itemId ?: ""

                // The tapped view goes with the id so that subscribers get both the reviewer and
                // the view that was tapped.
                clickSubject.onNext(reviewer.to(binding.trailingText))

            }
        } else {
            binding.trailingText.setOnClickListener(null)
            // On Android, setting a click listener, even a null one, marks the view clickable, so
            // clickability has to be switched off after clearing it.
            binding.trailingText.isClickable = false
        }

        val tooltipText = reviewerInfoVo.toolTipMessage
        // Any criteria type other than ALL counts as list view, and only in list view do the
        // labels below get popups.
        val isListView = reviewerInfoVo.criteriaType != ReviewCriteriaType.ALL
        // This reads the view's current visibility instead of data from the item, so it reflects
        // whatever the title binders set before bind ran.
        val isReviewDateShown = binding.optionalTvEven.visibility == View.VISIBLE

        if (isReviewDateShown && isListView) {
            // The popup item is built once per bind and holds the tooltip text and the position at
            // bind time.
            val popUpPosition = PopupItem.TertiaryPopupItem(tooltipText, position)
            binding.optionalTvEven.setOnClickListener {
                PositionedPopup().show(binding.optionalTvEven, popUpPosition)
            }
        } else {
            binding.optionalTvEven.setOnClickListener(null)
            binding.optionalTvEven.isClickable = false
        }

        val isRoleShown = binding.optionalTv.visibility == View.VISIBLE
        if (isRoleShown && isListView) {
            // The role label follows the same rule as the date label, with a quaternary popup item
            // instead.
            val popUpPosition = PopupItem.QuaternaryPopupItem(tooltipText, position)
            binding.optionalTv.setOnClickListener {
                PositionedPopup().show(binding.optionalTv, popUpPosition)
            }
        } else {
            binding.optionalTv.setOnClickListener(null)
            binding.optionalTv.isClickable = false
        }
    }

    override fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the item view to itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(layoutInflater, R.layout.mission_learner_reviewer_review_bubble, parent, false)
        return BindingViewHolder(binding)
    }

    companion object BubbleBinder {

        @JvmStatic
        fun bindTypeText(appCompatTextView: AppCompatTextView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatTextView) {
                val resourceHelper = ResourceProvider(context)
                // This covers the even title position; bindOddTitleText mirrors it, so for a
                // REVIEWER_MANDATORY item with POSITION_ODD this view is hidden and the odd label
                // shows the text instead. Types not listed leave the view as it is.
                when(reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> visibility = View.INVISIBLE
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY ->
                        when (reviewerInfoVo.titlePosition) {
                            MissionLearnerReviewerBubbleTitleVo.POSITION_EVEN ->
                                bindRequiredText(this, resourceHelper, reviewerInfoVo)
                            else -> visibility = View.INVISIBLE
                        }
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL ->
                        when (reviewerInfoVo.titlePosition) {
                            MissionLearnerReviewerBubbleTitleVo.POSITION_EVEN -> {
                                bindAnyCountText(reviewerInfoVo, this, resourceHelper)
                            }
                            else -> visibility = View.INVISIBLE
                        }
                    else -> {
                    }
                }
            }

        /**
         * It defaults to the any_required string, and when the criteria type is ALL it uses
         * all_reviews and strips every compound drawable from the view.
         */
        fun bindRequiredText(
            appCompatTextView: AppCompatTextView, resourceHelper: ResourceProvider,
            reviewerInfoVo: MissionLearnerReviewerInfoVo
        ) {
            appCompatTextView.visibility = View.VISIBLE
            var resId = R.string.any_required
            if (reviewerInfoVo.criteriaType == ReviewCriteriaType.ALL) {
                resId = R.string.all_reviews
                appCompatTextView.setCompoundDrawables(null, null, null, null)
            }
            appCompatTextView.text = resourceHelper.getString(resId)
        }

        @JvmStatic
        fun bindTypeImage(appCompatImageView: AppCompatImageView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatImageView) {
                // Only the aggregated bubble shows an image here; its icon and background change
                // with selection, and every other type hides the view.
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> {
                        if (reviewerInfoVo.isSelected) {
                            setImageResource(R.drawable.mission_reviewer_summary)
                            setBackgroundResource(R.drawable.user_initial_background_blue)
                        } else {
                            setImageResource(R.drawable.mission_reviewer_summary_unselected)
                            setBackgroundResource(com.caltavik.core.ui.R.drawable.user_initial_background)
                        }
                        scaleType = ImageView.ScaleType.CENTER_INSIDE
                        visibility = View.VISIBLE
                    }
                    else -> {
                        visibility = View.INVISIBLE
                    }
                }
            }

        @JvmStatic
        fun bindAggregatedVisibility(
            appCompatTextView: AppCompatTextView, reviewerInfoVo:
            MissionLearnerReviewerInfoVo
        ) =
            with(appCompatTextView) {
                // Non-aggregated items use GONE rather than INVISIBLE, so this view takes no
                // layout space for them.
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> visibility = View.VISIBLE
                    else -> visibility = View.GONE
                }
            }

        @JvmStatic
        fun bindInitials(appCompatTextView: AppCompatTextView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatTextView) {
                val context = context
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> {
                        visibility = View.INVISIBLE
                    }
                    else -> {
                        // Initials appear only when there is no picture URL (null or empty), which
                        // is the reverse of bindPicture. For a non-aggregated item, exactly one of
                        // the picture and the initials is visible.
                        if (TextUtils.isEmpty(reviewerInfoVo.reviewerPicUrl)) {
                            text = reviewerInfoVo.reviewerInitials
                            visibility = View.VISIBLE
                        } else
                            visibility = View.INVISIBLE

                        // The colours follow selection even when the initials are hidden, so the
                        // background stays in step with the selected state.
                        if (reviewerInfoVo.isSelected) {
                            setTextColor(ContextCompat.getColor(context, android.R.color.white))
                            setBackgroundResource(R.drawable.user_initial_background_blue)
                        } else {
                            setTextColor(ContextCompat.getColor(context, com.caltavik.core.ui.R.color.title_color))
                            setBackgroundResource(com.caltavik.core.ui.R.drawable.user_initial_background)
                        }
                    }
                }
            }

        @JvmStatic
        fun bindPicture(appCompatImageView: CircleImageView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatImageView) {
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> visibility = View.INVISIBLE
                    else -> {
                        // An empty or null URL hides the picture and leaves the initials to
                        // bindInitials; otherwise the image loads with the profile placeholder.
                        if (TextUtils.isEmpty(reviewerInfoVo.reviewerPicUrl)) {
                            visibility = View.INVISIBLE
                        } else {
                            loadImageWithPlaceholder(appCompatImageView, reviewerInfoVo.reviewerPicUrl, PlaceholderImages.userProfilePlaceholder)
                            visibility = View.VISIBLE
                        }
                    }
                }
            }

        @JvmStatic
        fun bindStatusIcon(appCompatImageView: AppCompatImageView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatImageView) {
                // COMPLETED and FAILED each get their own icon, and PENDING or any other status
                // hides the view.
                when (reviewerInfoVo.status) {
                    MissionLearnerReviewStatusVo.PENDING -> visibility = View.INVISIBLE

                    MissionLearnerReviewStatusVo.COMPLETED -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mission_reviewer_review_approved_optional)
                    }

                    MissionLearnerReviewStatusVo.FAILED -> {
                        visibility = View.VISIBLE
                        setImageResource(R.drawable.ic_mission_reviewer_review_declined)
                    }

                    else -> visibility = View.INVISIBLE
                }
                // Reviews that do not count towards the score get their own icon unless declined
                if (reviewerInfoVo.type != MissionLearnerReviewerBubbleTypeVo.AGGREGATED &&
                    reviewerInfoVo.consideredForScoring == false && reviewerInfoVo.status != MissionLearnerReviewStatusVo.FAILED
                ) {
                    // This runs after the status switch and overrides it. A non-aggregated item
                    // with consideredForScoring exactly false and any status other than FAILED
                    // gets the not-counted icon, even when it is PENDING. A null value for
                    // consideredForScoring does not trigger it.
                    visibility = View.VISIBLE
                    setImageResource(R.drawable.ic_mission_reviewer_review_approved_not_counted)
                }
            }

        @JvmStatic
        fun bindOddTitleText(appCompatTextView: AppCompatTextView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatTextView) {
                val context = context
                val resourceHelper = ResourceProvider(context)
                // This is the odd-position twin of bindTypeText, with the same branches keyed on
                // POSITION_ODD.
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> visibility = View.INVISIBLE
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY ->
                        when (reviewerInfoVo.titlePosition) {
                            MissionLearnerReviewerBubbleTitleVo.POSITION_ODD -> bindRequiredText(this, resourceHelper, reviewerInfoVo)
                            else -> visibility = View.INVISIBLE
                        }
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL ->
                        when (reviewerInfoVo.titlePosition) {
                            MissionLearnerReviewerBubbleTitleVo.POSITION_ODD -> bindAnyCountText(reviewerInfoVo, this, resourceHelper)
                            else -> visibility = View.INVISIBLE
                        }
                    else -> {
                    }
                }
            }

        @JvmStatic
        fun bindSelectedVisibility(appCompatImageView: AppCompatImageView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatImageView) {
                if (reviewerInfoVo.isSelected) visibility = View.VISIBLE else visibility = View.INVISIBLE
            }

        fun bindAnyCountText(
            reviewerInfoVo: MissionLearnerReviewerInfoVo, appCompatTextView: AppCompatTextView,
            resourceHelper: ResourceProvider
        ) {
            with(appCompatTextView) {
                // A null count hides the text. A count of 0, or one equal to
                // mandatoryReviewerCount, gives any_optional. A null mandatory count matches
                // neither.
                val reviewCount = reviewerInfoVo.anyReviewCount
                if (reviewCount == null) visibility = View.INVISIBLE
                else {

                    when (reviewCount) {
                        0, reviewerInfoVo.mandatoryReviewerCount ->
                            text = resourceHelper.getString(R.string.any_optional)

                        else -> {
                            // Count beyond the mandatory reviewers, falling back to the total
                            val valueToPass =
                                (reviewCount - (reviewerInfoVo.mandatoryReviewerCount ?: 0)).takeIf { it > 0 } ?: reviewCount
                            // Example: with 5 reviews and 2 mandatory, the value is 3. With 2
                            // reviews and 3 mandatory, the value is 2 - 3 = -1, which is not
                            // positive, so 2 is used. With the mandatory count null, 5 - 0 = 5.
                            text = resourceHelper.getFormattedString(R.string.any_items, valueToPass)
                        }
                    }
                    visibility = View.VISIBLE
                }
            }
        }

        @JvmStatic
        fun bindConnector(appCompatImageView: AppCompatImageView, reviewerInfoVo: MissionLearnerReviewerInfoVo) =
            with(appCompatImageView) {
                // The connector shows for aggregated bubbles, and for mandatory ones only when
                // isLast is true. It is removed for optional ones, and other types leave it as it
                // is.
                when (reviewerInfoVo.type) {
                    MissionLearnerReviewerBubbleTypeVo.AGGREGATED -> visibility = View.VISIBLE
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_MANDATORY ->
                        if (reviewerInfoVo.isLast) visibility = View.VISIBLE else visibility = View.GONE
                    MissionLearnerReviewerBubbleTypeVo.REVIEWER_OPTIONAL ->
                        visibility = View.GONE
                    else -> {
                    }
                }
            }
    }
}
