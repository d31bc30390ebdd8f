/*
 * Binds a FeedbackSessionItem to the closed feedback row. setViewModel stores it, sets dirty bit 2
 * and requests a rebind, and executeBindings later passes the item to ReviewBinder for the title
 * and to the included info binding. Change notices from the included binding arrive through
 * onFieldChange and set bit 1, which on its own only causes the child's bindings to run. Outside
 * the constructor the flags change under the object's lock, and hasPendingBindings also consults
 * the child.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import dashboard.BR;
import app.feedback.FeedbackSessionItem;
import app.coaching.destination.ReviewBinder;

public class ClosedFeedbackItemBindingImpl extends ClosedFeedbackItemBinding {
    /**
     * Three slots: root at 0, title view at 1, included info binding at 2.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds;
    // bit 1: included info view changed, bit 2: view model changed, bit 4: full invalidation
    private long mDirtyFlags;

    static {
        // The include sits in the root (index 0), and its binding fills slot 2.
        sIncludes.setIncludes(0, new String[]{"coaching_all_session_feedback_info_item"}, new int[]{2}, new int[]{R.layout.coaching_all_session_feedback_info_item});
        sViewsWithIds = null;
    }

    public ClosedFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only BR._all from the info binding marks bit 1; other field ids return false.
     */
    private boolean onChangeInfoView(FeedbackInfoItemBinding infoView, int fieldId) {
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
            // Replaces all bits with bit 4 and invalidates the child, so the next pass rebinds
            // both.
            this.mDirtyFlags = 4L;
        }
        this.infoView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the info binding, is watched; the constructor passes a count of 1.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeInfoView((FeedbackInfoItemBinding) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object viewModel) {
        if (BR.viewModel == variableId) {
            setViewModel((FeedbackSessionItem) viewModel);
            return true;
        }
        return false;
    }

    public void setViewModel(FeedbackSessionItem viewModel) {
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
        FeedbackSessionItem viewModel;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a change made during this pass
            // sets fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        FeedbackSessionItem viewModel2 = this.viewModel;
        // Runs on bit 2 or 4; the item is passed on as is, null included, to
        // ReviewBinder.setLastClosedSessionDetails and to the info binding.
        if ((dirtyFlags & 6) != 0) {
            viewModel = viewModel2;
            ReviewBinder.setLastClosedSessionDetails(this.titleView, viewModel);
            this.infoView.setViewModel(viewModel);
        }
        // Always runs, so the child applies the item just set, or its own pending changes, even
        // when only bit 1 was dirty.
        ViewDataBinding.executeBindingsOn(this.infoView);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.infoView.hasPendingBindings();
    }

    private ClosedFeedbackItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (FeedbackInfoItemBinding) bindings[2]);
        // All bits start set until invalidateAll below narrows them to bit 4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.infoView);
        setRootTag(root);
        invalidateAll();
    }
}
