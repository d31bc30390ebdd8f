/*
 * Shows one string in the layout's text view. setContentText stores it in the inherited
 * contentText field, sets dirty bit 0 and asks for a rebind. executeBindings later copies it into
 * the TextView in slot 1. A view model passed through setVariable under BR.vm is stored in the
 * inherited viewModel field, and executeBindings does not read it. The constructor's invalidateAll
 * makes the first pass write whatever contentText holds into the view.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;

/**
 * The data-binding class of layout/not_supported_content: the text of a learning object the player cannot show
 * (contentText, in its text view binding_1).
 */
public class NotSupportedContentBinding extends UnsupportedContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public NotSupportedContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root FrameLayout at 0 and the text view at 1, both found by their binding
        // tags since no id map is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private NotSupportedContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Both tags are cleared once the views are held. They served only as markers for
        // mapBindings.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setContentText(@Nullable String contentText) {
        this.contentText = contentText;
        synchronized (this) {
            // The OR keeps any bit already pending. The text reaches the view on the next
            // executeBindings, not during this call.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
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
        if (BR.vm == variableId) {
            // Throws ClassCastException if a value of another type is passed under BR.vm. No dirty
            // bit is set and no rebind is requested here.
            this.viewModel = (com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel) variable;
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
        // Copying and zeroing the mask under the lock means a setter running during this pass sets
        // its bit again for a later pass instead of having it lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs whenever bit 0 is set, which both invalidateAll and setContentText do. A null
            // contentText shows as empty text.
            this.mboundView1.setText(contentText);
        }
    }
}
