/*
 * Shows one WelbeTraDetailVo as a drawer row. setItem, or setVariable with BR.item, stores the
 * item, sets bit 0x1, notifies observers of this binding and requests a rebind. executeBindings
 * then writes the item's title into titleView and its selected flag onto the root. invalidateAll
 * sets bit 0x2 instead, and either bit refreshes both views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.binding.BR;
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo;

/**
 * The data-binding class of layout/content_drawer_learning_object_list_item: a learning object's row in the player's
 * drawer, its title, the row selected while the player shows it.
 */
public class ContentDrawerWelbeTraListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final AppCompatTextView titleView;

    @Nullable
    private WelbeTraDetailVo item;

    /**
     * Bits: 0x1 means the item changed and 0x2 means a full rebind. The constructor's
     * invalidateAll narrows the all-ones start value to 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentDrawerWelbeTraListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids are listed, so titleView is found through its binding tag and lands in slot 1,
        // giving an array of 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ContentDrawerWelbeTraListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (AppCompatTextView) bindings[1];
        // Clears the binding tag mapBindings used to find this view, leaving the tag free.
        this.titleView.setTag(null);
        setRootTag(root);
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
        // Only BR.item is accepted; a value of another type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setItem((WelbeTraDetailVo) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable WelbeTraDetailVo item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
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
            // Copying and zeroing the flags under the lock means a setItem that arrives during
            // this pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WelbeTraDetailVo item = this.item;
        // The mask 0x3 covers both bits. A null item gives null title text and an unselected row.
        if ((dirtyFlags & 0x3L) != 0) {
            TextBindingAdapters.setText(this.titleView, item != null ? item.getLoTitle() : null);
            this.mboundView0.setSelected(item != null && item.isSelected());
        }
    }
}
