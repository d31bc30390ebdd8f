/*
 * Binds a layout whose only mapped view is its root FrameLayout, and keeps two values,
 * reviewDetails and reviewerReviewsViewModel, each set through its own typed setter. The
 * constructor maps the root, clears the tag mapBindings used to find it, registers this binding on
 * the root and calls invalidateAll, which sets dirty bit 0x1 and schedules a rebind.
 * executeBindings reads neither value and writes no view. It only zeroes the flags, after which
 * hasPendingBindings returns false.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_learner_reviewer_review_score_completed: it binds the root alone and keeps its reviewDetails and reviewerReviewsViewModel variables.
 */
public class MissionLearnerReviewerReviewScoreCompletedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionLearnerReviewerReviewScoreCompletedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With one slot and no id map, the array holds just the root, at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MissionLearnerReviewerReviewScoreCompletedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    private com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo reviewDetails;

    /**
     * Both setters store their value without marking a dirty bit or scheduling a rebind.
     */
    public void setReviewDetails(@Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo reviewDetails) {
        this.reviewDetails = reviewDetails;
    }

    @Nullable
    private com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel reviewerReviewsViewModel;

    public void setReviewerReviewsViewModel(@Nullable com.caltavik.android.modules.mission.reviewer.MissionLearnerReviewerReviewsFragmentViewModel reviewerReviewsViewModel) {
        this.reviewerReviewsViewModel = reviewerReviewsViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * No variable id is matched, so a generic setVariable call reports the value as unused, and
     * the two fields change only through their typed setters.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
