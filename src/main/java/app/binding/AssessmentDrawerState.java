/*
 * Holds the learner review header's views and four variables for a data-binding subclass to fill.
 * The constructor receives each view already found and keeps it in a public final field, so
 * callers reach the header's views directly. The abstract setters take the reviewed flag, the
 * reviewer's name, the review view model and the session's form state, and the subclass decides
 * how each one reaches the views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.coaching.form2.SubmissionReviewModelState;

import com.caltavik.android.modules.entity.details.coaching.CoachingLearnerReviewViewModel;

/**
 * Field set of layout/coaching_form_learner_top_layout (the learner review header); its
 * implementation is CoachingLearnerReviewFragmentBinding.
 */
public abstract class AssessmentDrawerState extends ViewDataBinding {
    /**
     * A ConstraintLayout Barrier draws nothing itself; views constrained to it sit past the
     * furthest edge of the views it references, so its position moves with whichever of them is
     * largest.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final View divider;

    @NonNull
    public final AppCompatImageView imageView10;

    @NonNull
    public final AppCompatImageView ivSessionDropdown;

    /**
     * A ConstraintLayout Group passes its visibility to every view it references, so showing or
     * hiding the reviewed-on date is done through this group rather than view by view.
     */
    @NonNull
    public final Group reviewedOnDateGroup;

    @NonNull
    public final AppCompatTextView reviewerTitle;

    @NonNull
    public final AppCompatTextView closedOrReviewedDate;

    @NonNull
    public final AppCompatTextView reviewerStatus;

    @NonNull
    public final AppCompatTextView reviewerText;

    @NonNull
    public final AppCompatTextView selfReview;

    @NonNull
    public final AppCompatTextView sessionNumber;

    @NonNull
    public final AppCompatTextView tvClosedState;

    @NonNull
    public final AppCompatTextView statusLabel;

    /** Bound view 2: the implementation binds no expression to it. */
    @NonNull
    public final AppCompatTextView sessionTitle;

    /**
     * Protected so the subclass can keep the values its setters receive; each starts null, and
     * every setter accepts null.
     */
    protected Boolean reviewed;

    protected String reviewerName;

    protected CoachingLearnerReviewViewModel viewModel;

    protected SubmissionReviewModelState sessionInfo;

    /**
     * The views are positional and many share the AppCompatTextView type, so arguments swapped in
     * the subclass's call would compile and put the wrong view in a field.
     */
    protected AssessmentDrawerState(Object _bindingComponent, View _root, int _localFieldCount,
        Barrier barrier, View divider, AppCompatImageView imageView10,
        AppCompatImageView ivSessionDropdown, Group reviewedOnDateGroup,
        AppCompatTextView reviewerTitle, AppCompatTextView closedOrReviewedDate,
        AppCompatTextView reviewerStatus, AppCompatTextView reviewerText,
        AppCompatTextView selfReview, AppCompatTextView sessionNumber,
        AppCompatTextView tvClosedState, AppCompatTextView statusLabel,
        AppCompatTextView sessionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.divider = divider;
        this.imageView10 = imageView10;
        this.ivSessionDropdown = ivSessionDropdown;
        this.reviewedOnDateGroup = reviewedOnDateGroup;
        this.reviewerTitle = reviewerTitle;
        this.closedOrReviewedDate = closedOrReviewedDate;
        this.reviewerStatus = reviewerStatus;
        this.reviewerText = reviewerText;
        this.selfReview = selfReview;
        this.sessionNumber = sessionNumber;
        this.tvClosedState = tvClosedState;
        this.statusLabel = statusLabel;
        this.sessionTitle = sessionTitle;
    }

    public abstract void setReviewed(@Nullable Boolean reviewed);

    public abstract void setReviewerName(@Nullable String reviewerName);

    public abstract void setViewModel(@Nullable CoachingLearnerReviewViewModel viewModel);

    public abstract void setSessionInfo(@Nullable SubmissionReviewModelState sessionInfo);
}
