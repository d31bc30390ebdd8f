/*
 * Binds one saved-file row. setVariable accepts only app.binding.BR.item, stores the item and
 * requests a rebind. executeBindings then puts the item's title in titleTextView. The binding has
 * just two slots, the root and the title view.
 */
package filesbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/saved_files_layout, a row of the files saved for offline use: its item (a
 * WelbeTraVo) gives the title.
 */
public class SavedFilesLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final android.widget.TextView titleTextView;
    @Nullable
    private com.caltavik.android.vos.content.learningobjects.WelbeTraVo mItem;

    /**
     * All bits are set at the start, so the row reports pending bindings until the first
     * executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SavedFilesLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SavedFilesLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[1];
        this.titleTextView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
        if (variableId != app.binding.BR.item) return false;
        // The cast throws ClassCastException if anything other than a WelbeTraVo is passed under
        // the item id.
        mItem = (com.caltavik.android.vos.content.learningobjects.WelbeTraVo) variable;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        // Returning true tells the caller that this binding took the variable.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the item is read, so a setVariable that
            // arrives while the title is being written marks the binding dirty again.
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.content.learningobjects.WelbeTraVo item = mItem;
        // A null item clears the title.
        titleTextView.setText(item != null ? item.getTitle() : null);
    }
}
