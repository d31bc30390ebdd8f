/*
 * Binds a ReceivedReviewSessionItem to a received-review row. setViewModel stores the item, sets
 * bit 2 and requests a rebind, and executeBindings later hands the item to the included top view
 * and its session to ReviewBinder for the title's reviewed date. The top view is a contained
 * binding, so its BR._all notices come back through onFieldChange as bit 1. Outside the
 * constructor the flags change under the object's lock, and hasPendingBindings is true while this
 * binding or the top view has work.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.ReceivedFeedbackReviews;
import dashboard.BR;
import coaching.receivedreview.ReceivedReviewSessionItem;
import app.coaching.destination.ReviewBinder;

public class ReceivedReviewItemBindingImpl extends ReceivedReviewItemBinding {
    /**
     * Three slots: root at 0, title view at 1, included top view at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    // bit 1: included top view changed, bit 2: view model changed, bit 4: full invalidation
    private long mDirtyFlags;

    static {
        // The include in the root (index 0) fills slot 2 with the top view binding.
        sIncludes.setIncludes(0, new String[]{"coaching_received_review_item_top_view"}, new int[]{2}, new int[]{R.layout.coaching_received_review_item_top_view});
        sViewsWithIds = null;
    }

    public ReceivedReviewItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only a BR._all notification from the included binding marks it dirty; any other field id is
     * ignored.
     */
    private boolean onChangeTopView(ReceivedFeedbackReviewBinding topView, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags to bit 4 alone and invalidates the top view too.
            this.mDirtyFlags = 4L;
        }
        this.topView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the only local field, the top view, matching the count of 1 given to the
        // constructor.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTopView((ReceivedFeedbackReviewBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object viewModel) {
        if (BR.viewModel == variableId) {
            setViewModel((ReceivedReviewSessionItem) viewModel);
            return true;
        }
        return false;
    }

    public void setViewModel(ReceivedReviewSessionItem viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        ReceivedFeedbackReviews.Session session = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ReceivedReviewSessionItem viewModel2 = this.viewModel;
        // Bits 2 and 4 mean the item or everything changed; bit 1 alone skips the view updates
        // below.
        long dirtyMask = dirtyFlags & 6;
        // A null item leaves session null, and that null is what
        // ReviewBinder.setReceivedReviewedDate receives.
        if (dirtyMask != 0 && viewModel2 != null) {
            session = viewModel2.getSession();
        }
        if (dirtyMask != 0) {
            // The top view gets the whole item, not just its session, while the title gets only
            // the session.
            this.topView.setItem(viewModel2);
            ReviewBinder.setReceivedReviewedDate(this.titleView, session);
        }
        // Runs on every pass so the top view applies the item just set or its own pending changes.
        ViewDataBinding.executeBindingsOn(this.topView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.topView.hasPendingBindings();
    }

    private ReceivedReviewItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (ReceivedFeedbackReviewBinding) bindings[2], (AppCompatTextView) bindings[1]);
        // Every bit starts set until invalidateAll narrows them to bit 4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.topView);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
