/*
 * Binds a GiveFeedbackSessionItem to a sessions row by passing the item's session and index to the
 * included top view. setViewModel stores the item, sets bit 2 and requests a rebind, and
 * executeBindings does the transfer. The top view is a contained binding, so its BR._all notices
 * arrive through onFieldChange as bit 1, and every pass ends by running its pending bindings.
 * Outside the constructor the flags change under the object's lock, and hasPendingBindings also
 * asks the top view.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;
import com.caltavik.felix.coaching.dashboard.beans.FeedbackReviews;
import dashboard.BR;
import coaching.feedback2.GiveFeedbackSessionItem;

public class SessionsItemBindingImpl extends SessionsItemBinding {
    /**
     * Two slots: root at 0 and the included top view at 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    private static final SparseIntArray sViewsWithIds;
    // bit 1: included top view changed, bit 2: view model changed, bit 4: full invalidation
    private long mDirtyFlags;

    static {
        // The include sits in the root (index 0) and fills slot 1.
        sIncludes.setIncludes(0, new String[]{"coaching_sessions_item_top_view"}, new int[]{1}, new int[]{R.layout.coaching_sessions_item_top_view});
        sViewsWithIds = null;
    }

    public SessionsItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    /**
     * Only BR._all from the included binding sets bit 1. Other ids return false and leave the flags
     * as they are.
     */
    private boolean onChangeTopView(FeedbackItemBindingBase topView, int fieldId) {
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
            // Replaces all bits with bit 4 and invalidates the top view as well.
            this.mDirtyFlags = 4L;
        }
        this.topView.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the top view, is watched, matching the count of 1 passed to the
        // constructor.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTopView((FeedbackItemBindingBase) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object viewModel) {
        if (BR.viewModel == variableId) {
            setViewModel((GiveFeedbackSessionItem) viewModel);
            return true;
        }
        return false;
    }

    public void setViewModel(GiveFeedbackSessionItem viewModel) {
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
        int dirtyMask;
        FeedbackReviews.Session session = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        GiveFeedbackSessionItem viewModel2 = this.viewModel;
        long dirtyMask2 = dirtyFlags & 6;
        // Here dirtyMask holds the item's index. A null item gives a null session and position 0;
        // for example, an item with index 3 sets the top view's position to 3.
        if (dirtyMask2 != 0 && viewModel2 != null) {
            session = viewModel2.getSession();
            dirtyMask = viewModel2.getIndex();
        } else {
            dirtyMask = 0;
        }
        if (dirtyMask2 != 0) {
            // Session and position are set together, and only when bit 2 or 4 is dirty; bit 1
            // alone keeps the top view's values.
            this.topView.setSession(session);
            this.topView.setPosition(dirtyMask);
        }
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

    private SessionsItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (FeedbackItemBindingBase) bindings[1]);
        // Starts fully dirty until invalidateAll narrows the flags to bit 4.
        this.mDirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setContainedBinding(this.topView);
        setRootTag(root);
        invalidateAll();
    }
}
