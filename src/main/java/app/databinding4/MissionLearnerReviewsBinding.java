/*
 * Abstract binding for the mission reviews screen. It exposes the screen's plain views and nine
 * nested include bindings as public final fields, each set once by the constructor. Four bindable
 * inputs sit in protected fields: reviewer info, review details, the reviewer reviews view model
 * and a declined flag. All four setters are abstract, so storing a value and scheduling a rebind
 * is left to the implementation, and getters exist only for review details and the declined flag.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

public abstract class MissionLearnerReviewsBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Each include field is a complete child binding with its own views and variables; the
     * implementation registers it as contained and drives its rebinds.
     */
    @androidx.annotation.NonNull
    public final RemediationCardBinding autoReviewInsightInclude;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Barrier barrier;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView clickToPreviewText;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout dataContainer;
    @androidx.annotation.NonNull
    public final MissionLearnerReviewerReviewDeclinedBinding reviewDeclinedInclude;
    @androidx.annotation.NonNull
    public final app.quaranex.widgets.LoadingViewBinding loadingInclude;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout reviewsLayout;
    @androidx.annotation.NonNull
    public final FrameLayout missionVideoContainer;
    @androidx.annotation.NonNull
    public final NoReviewerAssignedBinding noReviewerInclude;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView reviewDetailsView;
    @androidx.annotation.NonNull
    public final MissionLearnerReviewerReviewScoreCompletedBinding scoreCompletedInclude;
    @androidx.annotation.NonNull
    public final ReviewDetailsBinding scoreDeclinedInclude;
    @androidx.annotation.NonNull
    public final MissionLearnerReviewerReviewFormBinding reviewFormInclude;
    @androidx.annotation.NonNull
    public final ReviewSummaryBinding scorePendingInclude;
    @androidx.annotation.NonNull
    public final android.widget.LinearLayout detailsContainer;
    @androidx.annotation.NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView reviewersRecyclerView;
    @androidx.annotation.NonNull
    public final android.widget.RelativeLayout wrapperLayout;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView submissionCountText;
    @androidx.annotation.NonNull
    public final android.view.View submissionWrapper;
    @androidx.annotation.NonNull
    public final com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView submittedListPreview;
    @androidx.annotation.NonNull
    public final ViewHideDetailedReviewViewBinding hideDetailedReviewInclude;
    /**
     * Inputs read by the implementation's executeBindings; each starts null, and the
     * implementation writes each one only in its setter.
     */
    protected com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo mReviewerInfo;
    protected com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo mReviewDetails;
    protected com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel mReviewerReviewsViewModel;
    /**
     * A boxed Boolean, so it can be null as well as true or false; the implementation passes it
     * unchanged to a visibility helper and to the hide-detailed-review include.
     */
    protected Boolean mDeclinedFlag;

    protected MissionLearnerReviewsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RemediationCardBinding autoReviewInsightInclude
        , androidx.constraintlayout.widget.Barrier barrier
        , androidx.appcompat.widget.AppCompatTextView clickToPreviewText
        , android.widget.RelativeLayout dataContainer
        , MissionLearnerReviewerReviewDeclinedBinding reviewDeclinedInclude
        , app.quaranex.widgets.LoadingViewBinding loadingInclude
        , androidx.constraintlayout.widget.ConstraintLayout reviewsLayout
        , FrameLayout missionVideoContainer
        , NoReviewerAssignedBinding noReviewerInclude
        , androidx.appcompat.widget.AppCompatTextView reviewDetailsView
        , MissionLearnerReviewerReviewScoreCompletedBinding scoreCompletedInclude
        , ReviewDetailsBinding scoreDeclinedInclude
        , MissionLearnerReviewerReviewFormBinding reviewFormInclude
        , ReviewSummaryBinding scorePendingInclude
        , android.widget.LinearLayout detailsContainer
        , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView reviewersRecyclerView
        , android.widget.RelativeLayout wrapperLayout
        , androidx.appcompat.widget.AppCompatTextView submissionCountText
        , android.view.View submissionWrapper
        , com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView submittedListPreview
        , ViewHideDetailedReviewViewBinding hideDetailedReviewInclude
    ) {
        // The subclass supplies the local field count, which must match the observed includes it
        // handles in onFieldChange; the implementation passes 9.
        super(_bindingComponent, _root, _localFieldCount);
        this.autoReviewInsightInclude = autoReviewInsightInclude;
        this.barrier = barrier;
        this.clickToPreviewText = clickToPreviewText;
        this.dataContainer = dataContainer;
        this.reviewDeclinedInclude = reviewDeclinedInclude;
        this.loadingInclude = loadingInclude;
        this.reviewsLayout = reviewsLayout;
        this.missionVideoContainer = missionVideoContainer;
        this.noReviewerInclude = noReviewerInclude;
        this.reviewDetailsView = reviewDetailsView;
        this.scoreCompletedInclude = scoreCompletedInclude;
        this.scoreDeclinedInclude = scoreDeclinedInclude;
        this.reviewFormInclude = reviewFormInclude;
        this.scorePendingInclude = scorePendingInclude;
        this.detailsContainer = detailsContainer;
        this.reviewersRecyclerView = reviewersRecyclerView;
        this.wrapperLayout = wrapperLayout;
        this.submissionCountText = submissionCountText;
        this.submissionWrapper = submissionWrapper;
        this.submittedListPreview = submittedListPreview;
        this.hideDetailedReviewInclude = hideDetailedReviewInclude;
    }

    /**
     * Implementations store the value, set that input's dirty bit, notify observers and request a
     * rebind.
     */
    public abstract void setReviewerInfo(@androidx.annotation.Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo reviewerInfo);

    /**
     * In the implementation, observers are notified under BR.item rather than an id named after
     * review details, and setVariable accepts the value under that same id.
     */
    public abstract void setReviewDetails(@androidx.annotation.Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo reviewDetails);

    @androidx.annotation.Nullable
    public com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo getReviewDetails() {
        // Returns the last value given to setReviewDetails, or null if none was set.
        return mReviewDetails;
    }

    /**
     * In the implementation, the view model reaches only the score-completed include.
     */
    public abstract void setReviewerReviewsViewModel(@androidx.annotation.Nullable com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel reviewerReviewsViewModel);

    public abstract void setDeclinedFlag(@androidx.annotation.Nullable Boolean declinedFlag);

    @androidx.annotation.Nullable
    public Boolean getDeclinedFlag() {
        // Returns the stored flag as is, possibly null; there is no default to false.
        return mDeclinedFlag;
    }

}
