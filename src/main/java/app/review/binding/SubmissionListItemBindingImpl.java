/*
 * Concrete binding for a submission list row that sets only the approval icon from the session
 * value. setSession marks bit 1 and invalidateAll marks bit 2. executeBindings clears the flags
 * under the lock and updates the icon when either bit is set. The three text views and the divider
 * are never written here.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.session.MinSessionVo;
import com.caltavik.review.R;

import app.coaching.form2.FormBindings;
import app.review.BR;

public class SubmissionListItemBindingImpl extends SubmissionListItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 5 are looked up by id; slot 0 is the root and slot 1 is the icon, both found
        // through the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.firstTv, 2);
        sViewsWithIds.put(R.id.secondTv, 3);
        sViewsWithIds.put(R.id.thirdTv, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public SubmissionListItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indexes 0 through 5, as used in the constructor below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes,
                sViewsWithIds));
    }

    private SubmissionListItemBindingImpl(DataBindingComponent bindingComponent, View root,
                                          Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[5]
                , (AppCompatTextView) bindings[2]
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[3]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[4]);
        // Reset to all bits until invalidateAll narrows it to bit 2.
        this.mDirtyFlags = -1L;
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 forces a full refresh; it lies inside the 0x3 mask, so the icon is bound even
            // if setSession was never called.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (BR.session == variableId) {

            setSession((MinSessionVo)value);
        }
        else {
            handled = false;
        }
        return handled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object,
                                         int fieldId) {
        // session is a plain field, not an observable one, so changes inside the session object do
        // not trigger a rebind; setSession must be called again.
        return false;
    }

    /**
     * The base class declares no setter for session. setVariable routes BR.session here.
     */
    public void setSession(MinSessionVo Session) {
        this.session = Session;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        MinSessionVo session = this.session;

        // 0x3 covers session (1) and full refresh (2); if no session has been set, the helper
        // receives null.
        if ((dirtyFlags & 0x3L) != 0L) {
            FormBindings.setApprovalIcon(this.iconImage, session);
        }
    }

    private long mDirtyFlags = -1L;
}
