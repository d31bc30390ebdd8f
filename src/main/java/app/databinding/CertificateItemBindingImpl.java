/*
 * Fills a certificate row from one CertificateListItem. The name goes straight into a TextView.
 * The awarded and expiry views are passed, together with the whole item, to bindAwardedText and
 * bindExpiryText of CertificateText. setVariable is the only way to supply the item: it stores it,
 * sets a dirty bit and requests a rebind, and executeBindings then writes all three views in one
 * pass. The class has no inflate or bind helpers of its own and observes no fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.certificate.CertificateListItem;
import app.certificate.CertificateTextKt;

/**
 * The data-binding class of layout/certificate_list_item: a certificate's row, its name and, through the binding
 * adapters of CertificateText, the date it was awarded and how long it is valid.
 */
public class CertificateItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id. mapBindings fills all four slots from the layout's binding
     * tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final android.widget.TextView awardedView;
    @NonNull
    private final android.widget.TextView expiryView;

    /**
     * The last row passed to setVariable. While it is null, executeBindings leaves every view as
     * it is.
     */
    @Nullable
    private CertificateListItem mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public CertificateItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root FrameLayout at 0, and the name, awarded and expiry views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CertificateItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Each bound view's tag is cleared once the view has been read into its field.
        this.mboundView0.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.awardedView = (android.widget.TextView) bindings[2];
        this.awardedView.setTag(null);
        this.expiryView = (android.widget.TextView) bindings[3];
        this.expiryView.setTag(null);
        setRootTag(root);
        // Queues a first pass, but with no item set yet, that pass writes nothing.
        invalidateAll();
    }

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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // BR.item is 55. A value that is not a CertificateListItem throws ClassCastException from
        // the cast. Other ids return false and leave mItem unchanged.
        if (BR.item == variableId) {
            mItem = (CertificateListItem) variable;
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.item);
            super.requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mItem into a local once, so all three views are filled from the same item even if
        // setVariable runs during the pass.
        final CertificateListItem item = mItem;
        // Either bit triggers the update: 0x1 from setVariable, 0x2 from invalidateAll. Setting
        // the item back to null clears the flags but leaves the old texts on screen.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            // android:text="@{item.certificate.name}", app:awardedDate="@{item}", app:expiryDate="@{item}"
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, item.getCertificate().getName());
            CertificateTextKt.bindAwardedText(this.awardedView, item);
            CertificateTextKt.bindExpiryText(this.expiryView, item);
        }
    }
}
