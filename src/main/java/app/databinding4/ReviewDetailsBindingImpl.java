/*
 * Copies two strings from a MissionLearnerReviewDetailsVo into text views. setReviewDetails,
 * reached directly or through setVariable with BR.item, stores the value, sets dirty bit 0x1,
 * notifies BR.item and schedules a rebind. executeBindings snapshots and clears the flags. When
 * bit 0x1 or the invalidate-all bit 0x2 is set, it reads the pending count and the declined
 * reviewer message and passes each to TextBindingAdapters.setText.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo;

import adapters.TextBindingAdapters;

public class ReviewDetailsBindingImpl extends ReviewDetailsBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts at -1, with every bit set, so the views count as pending from the moment the binding
     * is created.
     */
    private long mDirtyFlags = -1L;

    public ReviewDetailsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the container at 0, the pending count at 1 and the declined message at 2.
        // With no id map, the views are found by their binding tags, which the constructor then
        // clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3,
            sIncludes, sViewsWithIds));
    }

    private ReviewDetailsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The root is reviewContainer itself (bindings[0]), so no separate root layout field is
        // kept.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.declinedMessageText.setTag(null);
        this.reviewContainer.setTag(null);
        this.pendingCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR.item id is accepted. Any other id returns false.
        if (binding.BR.item == variableId) {
            setReviewDetails((MissionLearnerReviewDetailsVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReviewDetails(@Nullable MissionLearnerReviewDetailsVo ReviewDetails) {
        this.mReviewDetails = ReviewDetails;
        // Bit 0x1 marks the details as changed. The invalidate-all bit 0x2 is set only by
        // invalidateAll.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(binding.BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives mid-pass
        // schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo reviewDetails = mReviewDetails;
        java.lang.String reviewDetailsReviewsPendingCount = null;
        java.lang.String reviewDetailsDeclinedReviewerNameMessage = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // A null details object leaves both strings null, and setText then receives null for
            // each view.
            if (reviewDetails != null) {
                // read reviewDetails.reviewsPendingCount
                reviewDetailsReviewsPendingCount = reviewDetails.getReviewsPendingCount();
                // read reviewDetails.declinedReviewerNameMessage
                reviewDetailsDeclinedReviewerNameMessage = reviewDetails.getDeclinedReviewerNameMessage();
            }
        }
        // Both views are written together whenever either bit in 0x3 is set.
        if ((dirtyFlags & 0x3L) != 0) {

            TextBindingAdapters.setText(this.declinedMessageText, reviewDetailsDeclinedReviewerNameMessage);
            TextBindingAdapters.setText(this.pendingCountText, reviewDetailsReviewsPendingCount);
        }
    }
}
