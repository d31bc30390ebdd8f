/*
 * Finds the drawer's recycler view by its id and passes it to the base class, while this class
 * keeps the root FrameLayout; nothing else is bound. Construction records the binding on the root
 * and flags one full rebind. That rebind's executeBindings only resets the flag, so
 * hasPendingBindings turns false after the first pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/content_drawer_fragment: the drawer's list of the module's learning objects.
 */
public class ContentDrawerFragmentBinding extends ContentDrawerFragmentBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // recyclerView goes to slot 1, with slot 0 left for the root, which is why the array below
        // has 2 slots.
        sViewsWithIds.put(com.caltavik.content.R.id.recyclerView, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentDrawerFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentDrawerFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must hold an MTRecyclerView in the layout, or this cast throws ClassCastException
        // at construction.
        super(bindingComponent, root, 0, (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // Accepts no variable id and returns false for every call.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
