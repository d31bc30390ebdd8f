/*
 * Maps only the root into slot 0 and marks itself dirty at construction. The reviewerInfo value is
 * kept through setReviewerInfo, while setVariable accepts no id and executeBindings only clears
 * the dirty flags.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/mission_learner_reviewer_review_declined: it binds the root alone and keeps its reviewerInfo variable.
 */
public class MissionLearnerReviewerReviewDeclinedBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits are set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MissionLearnerReviewerReviewDeclinedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root at index 0, with no includes or id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private MissionLearnerReviewerReviewDeclinedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Drops the layout tag used during mapping. setRootTag then tags the root with this
        // binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    private com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo reviewerInfo;

    /**
     * Stores the reference without marking the binding dirty or requesting a rebind. setVariable
     * returns false for every id, so this setter is the only way to set the value.
     */
    public void setReviewerInfo(@Nullable com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewerInfoVo reviewerInfo) {
        this.reviewerInfo = reviewerInfo;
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
            // Resetting to 0 makes hasPendingBindings false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
