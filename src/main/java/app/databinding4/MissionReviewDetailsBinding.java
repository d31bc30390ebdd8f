/*
 * Binds a review-details value onto three text views inside a ConstraintLayout root: the due date
 * and pending count are set as text, and the whole value goes to ReviewViewBindings.bindSummary
 * for the third view. setReviewDetails stores the value and sets bit 0x1, invalidateAll sets bit
 * 0x2, and executeBindings updates all three views when either bit is set.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.mission.review.ReviewViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.caltavik.android.vos.mission.review.vo.MissionLearnerReviewDetailsVo;

public class MissionReviewDetailsBinding extends ReviewSummaryBinding {

    private static final IncludedLayouts includes = null;
    /**
     * With both tables null, mapBindings finds all four views by their tags, slots 0 to 3.
     */
    private static final SparseIntArray viewsWithIds = null;
    // bit set of the bindings that still have to be executed
    private long dirtyFlags = -1L;

    public MissionReviewDetailsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 means full refresh; mask 0x3 in executeBindings covers it and the value bit
            // alike.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.model == variableId) {
            // The layout variable id for this value is BR.model, which routes to setReviewDetails.
            setReviewDetails((MissionLearnerReviewDetailsVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setReviewDetails(MissionLearnerReviewDetailsVo reviewDetails) {
        this.mReviewDetails = reviewDetails;
        synchronized (this) {
            // Bit 0x1 marks a new value, null included.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MissionLearnerReviewDetailsVo reviewDetails = this.mReviewDetails;
        String reviewDetailsDueDate = null;
        String reviewDetailsReviewsPendingCount = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null value both strings stay null and those nulls reach the text views;
            // bindSummary still runs and receives the null value.
            if (reviewDetails != null) {
                // read reviewDetails.dueDate
                reviewDetailsDueDate = reviewDetails.getDueDate();
                // read reviewDetails.reviewsPendingCount
                reviewDetailsReviewsPendingCount = reviewDetails.getReviewsPendingCount();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.declinedMessageText, reviewDetailsDueDate);
            TextViewBindingAdapter.setText(this.pendingCountText, reviewDetailsReviewsPendingCount);
            // Runs on every pass where the value bit or the full-refresh bit is set, so the third
            // view's content comes only from this call.
            ReviewViewBindings.bindSummary(this.reviewerNameText, reviewDetails);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0; nothing observable is watched, so this returns false.
        return false;
    }

    private MissionReviewDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout; the other three are the text views, passed in the
        // order the superclass constructor takes them.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[3]
        );
        this.declinedMessageText.setTag(null);
        this.reviewContainer.setTag(null);
        this.pendingCountText.setTag(null);
        this.reviewerNameText.setTag(null);
        setRootTag(root);
        // Ensures the first pass writes all three views.
        invalidateAll();
    }
}
