/*
 * Binds the heading row of a featured tag page: a TagDetailsTitleItem in the item variable
 * supplies the title and subtitle for two text views. setVariable accepts only that id, with a
 * matching object or null, stores it and requests a rebind. executeBindings then writes both texts
 * from the stored item in one pass.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.dashboard3.TagDetailsTitleItem;

/**
 * The data-binding class of layout/tag_details_title_item: the heading row of a featured tag's page (its item, a
 * TagDetailsTitleItem), its title over its subtitle.
 */
public class TagDetailsTitleItemBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    @Nullable
    private TagDetailsTitleItem mItem;

    /**
     * Bit 0x2 stands for invalidateAll and bit 0x1 for a new item; both lead to the same full
     * rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TagDetailsTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, the three slots (root, title, subtitle) come from the layout's binding
        // tags, and the constructor clears each tag after casting.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TagDetailsTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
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
        // For a wrong id or an object that is not a TagDetailsTitleItem, it returns false and
        // keeps the current item, so the caller can tell the variable was not taken.
        if (variableId != BR.item || !(variable == null || variable instanceof TagDetailsTitleItem)) return false;
        mItem = (TagDetailsTitleItem) variable;
        synchronized (this) {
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
        // A null item sets both texts to null, which empties the views instead of leaving earlier
        // text in place.
        titleView.setText(mItem == null ? null : mItem.getTitle());
        subtitleView.setText(mItem == null ? null : mItem.getSubtitle());
    }
}
