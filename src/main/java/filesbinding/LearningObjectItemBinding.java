/*
 * Binds one learning-object row. setVariable stores the item under app.binding.BR.item and marks
 * the binding dirty. executeBindings then writes the item's title into titleTextView and passes
 * the subtitle view and the item to WelbeTraAdapter.setWelbeTraText. The three views are taken
 * from the bindings array without an id map.
 */
package filesbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/learning_object_item, a row of a course's learning objects: its item (a
 * WelbeTraVo) gives the title, and the line under it is the list's own text for the object (WelbeTraAdapter).
 */
public class LearningObjectItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.TextView subTitleTextView;
    @Nullable
    private com.caltavik.android.vos.content.learningobjects.WelbeTraVo mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public LearningObjectItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root FrameLayout, the title and the subtitle, each filled without an id map
        // because sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LearningObjectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[1];
        this.titleTextView.setTag(null);
        this.subTitleTextView = (android.widget.TextView) bindings[2];
        this.subTitleTextView.setTag(null);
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
        // Any other variable id returns false and leaves the stored item unchanged.
        if (variableId != app.binding.BR.item) return false;
        mItem = (com.caltavik.android.vos.content.learningobjects.WelbeTraVo) variable;
        synchronized (this) {
            // ORs in the dirty bit under the lock, so a bit that is already set stays set.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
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
        // Reads the field once so both views bind the same item. A null item gives a null title
        // and is still passed to the adapter.
        com.caltavik.android.vos.content.learningobjects.WelbeTraVo item = mItem;
        titleTextView.setText(item != null ? item.getTitle() : null);
        // The subtitle's text is left entirely to WelbeTraAdapter; this binding sets none itself.
        app.welbetra.di.WelbeTraAdapter.setWelbeTraText(subTitleTextView, item);
    }
}
