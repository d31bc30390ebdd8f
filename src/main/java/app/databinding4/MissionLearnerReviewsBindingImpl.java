/*
 * Binds four inputs to the mission reviews screen and fans them out to nine included child
 * bindings. Each setter stores its value, sets one dirty bit, notifies observers and requests a
 * rebind. executeBindings then snapshots and clears the bits under the lock and runs only the
 * blocks whose bits are set. Those blocks push reviewer info, review details, the view model and
 * the declined flag to the matching views and includes, and then every include is rebound. Include
 * changes arrive through onFieldChange, and invalidateAll and hasPendingBindings cascade to all
 * nine includes.
 */
package app.databinding4;

import android.view.View;
import android.widget.FrameLayout;

import app.quaranex.widgets.LoadingViewBinding;

import app.util.ViewVisibilityUtils;
import app.mission.review.ReviewViewBindings;
import app.learner.BR;

public class MissionLearnerReviewsBindingImpl extends MissionLearnerReviewsBinding  {

    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 23 slots, and includes hang off four parents. Slot 0, the root frame, gets the
        // loading view at 14. Slot 1, the content layout, gets the review form, declined, auto
        // review insight and no-reviewer layouts at 10 to 13. Slot 2, the reviews layout, gets the
        // hide-detailed view at 9. Slot 3, the wrapper, gets the pending, declined and completed
        // score layouts at 6 to 8.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[] {"loading_view"},
            new int[] {14},
            new int[] {com.caltavik.domain.ui.R.layout.loading_view});
        sIncludes.setIncludes(1, new String[] {"mission_learner_reviewer_review_form", "mission_learner_reviewer_review_declined", "mission_auto_review_insight", "mission_learner_no_reviewer"},
            new int[] {10, 11, 12, 13},
            new int[] {com.caltavik.mission.learner.R.layout.mission_learner_reviewer_review_form,
                com.caltavik.mission.learner.R.layout.mission_learner_reviewer_review_declined,
                com.caltavik.mission.learner.R.layout.mission_auto_review_insight,
                com.caltavik.mission.learner.R.layout.mission_learner_no_reviewer});
        sIncludes.setIncludes(2, new String[] {"view_hide_detailed_review_view"},
            new int[] {9},
            new int[] {com.caltavik.mission.learner.R.layout.view_hide_detailed_review_view});
        sIncludes.setIncludes(3, new String[] {"mission_learner_reviewer_review_score_pending", "mission_learner_reviewer_review_score_declined", "mission_learner_reviewer_review_score_completed"},
            new int[] {6, 7, 8},
            new int[] {com.caltavik.mission.learner.R.layout.mission_learner_reviewer_review_score_pending,
                com.caltavik.mission.learner.R.layout.mission_learner_reviewer_review_score_declined,
                com.caltavik.mission.learner.R.layout.mission_learner_reviewer_review_score_completed});
        // Slots 15 to 22 are views reached only by id; no expressions use them here, and they are
        // simply handed to the parent.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.dataContainerView, 15);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.missionVideoContainer, 16);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.submittedListPreviewView, 17);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.submissionWrapperView, 18);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.submissionCountTv, 19);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.clickToPreviewTv, 20);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.barrier, 21);
        sViewsWithIds.put(com.caltavik.mission.learner.R.id.reviewersListRv, 22);
    }
    // views
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout rootLayout;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

    public MissionLearnerReviewsBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The base class walks the root view into 23 slots using the include and id tables, and
        // the private constructor unpacks them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private MissionLearnerReviewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine observed local fields, one per include, in the same 0 to 8 order that onFieldChange
        // switches on. The parent takes slots in its parameter order, so slot 12, the auto review
        // insight include, comes first.
        super(bindingComponent, root, 9
            , (RemediationCardBinding) bindings[12]
            , (androidx.constraintlayout.widget.Barrier) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[15]
            , (MissionLearnerReviewerReviewDeclinedBinding) bindings[11]
            , (app.quaranex.widgets.LoadingViewBinding) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (FrameLayout) bindings[16]
            , (NoReviewerAssignedBinding) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (MissionLearnerReviewerReviewScoreCompletedBinding) bindings[8]
            , (ReviewDetailsBinding) bindings[7]
            , (MissionLearnerReviewerReviewFormBinding) bindings[10]
            , (ReviewSummaryBinding) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[22]
            , (android.widget.RelativeLayout) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (android.view.View) bindings[18]
            , (com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView) bindings[17]
            , (ViewHideDetailedReviewViewBinding) bindings[9]
            );
        // Each include is registered as contained, so its rebinds are driven by this binding's
        // executeBindings.
        setContainedBinding( this.autoReviewInsightInclude);
        setContainedBinding( this.reviewDeclinedInclude);
        setContainedBinding( this.loadingInclude);
        // Slots 0 and 1 are kept privately here because the parent has no field for them.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.reviewsLayout.setTag(null);
        setContainedBinding( this.noReviewerInclude);
        this.reviewDetailsView.setTag(null);
        setContainedBinding( this.scoreCompletedInclude);
        setContainedBinding( this.scoreDeclinedInclude);
        setContainedBinding( this.reviewFormInclude);
        setContainedBinding( this.scorePendingInclude);
        this.detailsContainer.setTag(null);
        this.wrapperLayout.setTag(null);
        setContainedBinding( this.hideDetailedReviewInclude);
        setRootTag(root);
        // Invalidate only after all the binding properties are set.
        invalidateAll();
    }
    /**
     * localFieldId is the include's index; ids 0 to 8 each set their own bit from 0x1 to 0x100,
     * and any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewFormInclude((MissionLearnerReviewerReviewFormBinding) object, fieldId);
            case 1 :
                return onChangeReviewDeclinedInclude((MissionLearnerReviewerReviewDeclinedBinding) object, fieldId);
            case 2 :
                return onChangeScoreCompletedInclude((MissionLearnerReviewerReviewScoreCompletedBinding) object, fieldId);
            case 3 :
                return onChangeScoreDeclinedInclude((ReviewDetailsBinding) object, fieldId);
            case 4 :
                return onChangeHideDetailedReviewInclude((ViewHideDetailedReviewViewBinding) object, fieldId);
            case 5 :
                return onChangeNoReviewerInclude((NoReviewerAssignedBinding) object, fieldId);
            case 6 :
                return onChangeAutoReviewInsightInclude((RemediationCardBinding) object, fieldId);
            case 7 :
                return onChangeScorePendingInclude((ReviewSummaryBinding) object, fieldId);
            case 8 :
                return onChangeLoadingInclude((LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewFormInclude(MissionLearnerReviewerReviewFormBinding ReviewFormInclude, int fieldId) {
        // Only whole-object changes (BR._all) count. executeBindings tests none of bits 0x1 to
        // 0x100, so the bit only keeps hasPendingBindings true. With the true return, the base
        // class schedules a pass in which executeBindingsOn refreshes the include.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReviewDeclinedInclude(MissionLearnerReviewerReviewDeclinedBinding ReviewDeclinedInclude, int fieldId) {
        // Same rule as the form include, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScoreCompletedInclude(MissionLearnerReviewerReviewScoreCompletedBinding ScoreCompletedInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScoreDeclinedInclude(ReviewDetailsBinding ScoreDeclinedInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHideDetailedReviewInclude(ViewHideDetailedReviewViewBinding HideDetailedReviewInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoReviewerInclude(NoReviewerAssignedBinding NoReviewerInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAutoReviewInsightInclude(RemediationCardBinding AutoReviewInsightInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScorePendingInclude(ReviewSummaryBinding ScorePendingInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingInclude(LoadingViewBinding LoadingInclude, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so bits set by a setter during this pass
        // survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // reviewerInfo
        com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo reviewerInfo = mReviewerInfo;
        // reviewerReviewsViewModel
        com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel reviewerReviewsViewModel = mReviewerReviewsViewModel;
        // reviewDetails
        com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo reviewDetails = mReviewDetails;
        // declinedFlag
        java.lang.Boolean declinedFlag = mDeclinedFlag;

        // Each block's mask is its input bit plus 0x2000, the full-refresh bit. Example: after
        // setReviewerInfo only 0x200 is set, and 0x200 & 0x2200 is non-zero, so both includes get
        // the info. 0x200 & 0x2800, 0x2400 and 0x3000 are all zero, so the other blocks are
        // skipped.
        if ((dirtyFlags & 0x2200L) != 0) {
            this.reviewDeclinedInclude.setReviewerInfo(reviewerInfo);
            this.reviewFormInclude.setReviewerInfo(reviewerInfo);
        }
        if ((dirtyFlags & 0x2800L) != 0) {
            // Review details go to a static helper for the action text and to three score
            // includes; a null value is passed through unchanged.
            ReviewViewBindings.bindActionText(this.reviewDetailsView, reviewDetails);
            this.scoreCompletedInclude.setReviewDetails(reviewDetails);
            this.scoreDeclinedInclude.setReviewDetails(reviewDetails);
            this.scorePendingInclude.setReviewDetails(reviewDetails);
        }
        if ((dirtyFlags & 0x2400L) != 0) {
            // Only the score-completed include takes the view model.
            this.scoreCompletedInclude.setReviewerReviewsViewModel(reviewerReviewsViewModel);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // The review form's root view and the details container both go to the visibility
            // helper with the same, possibly null, Boolean.
            ViewVisibilityUtils.setVisibleOrGone(this.reviewFormInclude.getRoot(), declinedFlag);
            ViewVisibilityUtils.setVisibleOrGone(this.detailsContainer, declinedFlag);
            this.hideDetailedReviewInclude.setDeclinedFlag(declinedFlag);
        }
        // Includes are rebound after this pass so they see the values just set on them.
        executeBindingsOn(scorePendingInclude);
        executeBindingsOn(scoreDeclinedInclude);
        executeBindingsOn(scoreCompletedInclude);
        executeBindingsOn(hideDetailedReviewInclude);
        executeBindingsOn(reviewFormInclude);
        executeBindingsOn(reviewDeclinedInclude);
        executeBindingsOn(autoReviewInsightInclude);
        executeBindingsOn(noReviewerInclude);
        executeBindingsOn(loadingInclude);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reviewFormInclude
        flag 1 (0x2L): reviewDeclinedInclude
        flag 2 (0x4L): scoreCompletedInclude
        flag 3 (0x8L): scoreDeclinedInclude
        flag 4 (0x10L): hideDetailedReviewInclude
        flag 5 (0x20L): noReviewerInclude
        flag 6 (0x40L): autoReviewInsightInclude
        flag 7 (0x80L): scorePendingInclude
        flag 8 (0x100L): loadingInclude
        flag 9 (0x200L): reviewerInfo
        flag 10 (0x400L): reviewerReviewsViewModel
        flag 11 (0x800L): reviewDetails
        flag 12 (0x1000L): declinedFlag
        flag 13 (0x2000L): null
    flag mapping end*/
    //end
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x2000, which matches every block's mask in executeBindings,
            // so the next pass pushes all four inputs. Pending include bits are dropped because
            // each include is invalidated directly below.
            mDirtyFlags = 0x2000L;
        }
        this.scorePendingInclude.invalidateAll();
        this.scoreDeclinedInclude.invalidateAll();
        this.scoreCompletedInclude.invalidateAll();
        this.hideDetailedReviewInclude.invalidateAll();
        this.reviewFormInclude.invalidateAll();
        this.reviewDeclinedInclude.invalidateAll();
        this.autoReviewInsightInclude.invalidateAll();
        this.noReviewerInclude.invalidateAll();
        this.loadingInclude.invalidateAll();
        // Schedules the pass rather than running it; nothing is bound until executeBindings runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock, then each include in turn; the first include with
        // pending work ends the scan with true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (scorePendingInclude.hasPendingBindings()) {
            return true;
        }
        if (scoreDeclinedInclude.hasPendingBindings()) {
            return true;
        }
        if (scoreCompletedInclude.hasPendingBindings()) {
            return true;
        }
        if (hideDetailedReviewInclude.hasPendingBindings()) {
            return true;
        }
        if (reviewFormInclude.hasPendingBindings()) {
            return true;
        }
        if (reviewDeclinedInclude.hasPendingBindings()) {
            return true;
        }
        if (autoReviewInsightInclude.hasPendingBindings()) {
            return true;
        }
        if (noReviewerInclude.hasPendingBindings()) {
            return true;
        }
        if (loadingInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Four variable ids are accepted. Review details arrive under BR.item, so a caller setting
        // the item variable reaches setReviewDetails; unknown ids return false.
        if (BR.reviewerInfo == variableId) {
            setReviewerInfo((com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo) variable);
        }
        else if (BR.reviewerReviewsViewModel == variableId) {
            setReviewerReviewsViewModel((com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel) variable);
        }
        else if (BR.item == variableId) {
            setReviewDetails((com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo) variable);
        }
        else if (BR.declinedFlag == variableId) {
            setDeclinedFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewerInfo(@androidx.annotation.Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo ReviewerInfo) {
        // Bit 0x200 routes this value to the two includes that show reviewer info.
        this.mReviewerInfo = ReviewerInfo;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.reviewerInfo);
        super.requestRebind();
    }
    @Override
    public void setReviewDetails(@androidx.annotation.Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo ReviewDetails) {
        this.mReviewDetails = ReviewDetails;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Observers are told under BR.item, the same id that setVariable uses for review details.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    @Override
    public void setDeclinedFlag(@androidx.annotation.Nullable Boolean DeclinedFlag) {
        // Null is stored as is, and executeBindings forwards it unchanged.
        this.mDeclinedFlag = DeclinedFlag;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.declinedFlag);
        super.requestRebind();
    }
    @Override
    public void setReviewerReviewsViewModel(@androidx.annotation.Nullable com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel ReviewerReviewsViewModel) {
        // Bit 0x400 triggers only the block that feeds the score-completed include.
        this.mReviewerReviewsViewModel = ReviewerReviewsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.reviewerReviewsViewModel);
        super.requestRebind();
    }
}
