/*
 * Binds the certificate details screen. It finds the root FrameLayout and six named views once, at
 * construction, and keeps one visible flag that decides whether the share button shows. setVisible
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates the share button only when one of them was set. Every read and
 * write of mDirtyFlags happens inside synchronized(this), so a bit set on one thread is not lost
 * while a pass runs on another.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The data-binding implementation of layout/certificate_detail_fragment.
 */
public class CertificateDetailFragmentBindingImpl extends CertificateDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array mapBindings fills. Slot 0 is the root, so the
        // six views take slots 1 to 6 and the array needs 7 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeIv, 1);
        sViewsWithIds.put(R.id.downloadCertificateBtn, 2);
        sViewsWithIds.put(R.id.headerText, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.rootLayout, 5);
        sViewsWithIds.put(R.id.shareOnLinkedInBtn, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CertificateDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the slot count from the map above. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CertificateDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means the binding observes no fields, so onFieldChange always
        // returns false.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (com.google.android.material.button.MaterialButton) bindings[6]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks a full refresh, so the first pass sets the share button even if setVisible is
        // never called. With mVisible still null, that pass hides the button.
        invalidateAll();
    }

    /**
     * Bit 0x1 means visible changed and bit 0x2 means a full refresh. The all-ones start value is
     * replaced by invalidateAll when the constructor body runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the visible id, 139 in BR, is accepted. A value that is not a Boolean makes the
        // cast throw ClassCastException. Any other id returns false and leaves state unchanged.
        if (app.databinding.BR.visible == variableId) {
            setVisible((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean visible) {
        this.mVisible = visible;
        // The bit is set under the same lock that executeBindings uses to clear the flags, so a
        // pass that has already taken the flags cannot wipe it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.databinding.BR.visible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copy and clear happen in one locked step. A setVisible arriving after this point
            // sets a fresh bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // android:visibility="@{visible ? View.VISIBLE : View.GONE}" on the share button.
        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox turns null into false. So null or false gives GONE, and only true gives
            // VISIBLE.
            this.shareOnLinkedInBtn.setVisibility(androidx.databinding.ViewDataBinding.safeUnbox(mVisible) ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
}
