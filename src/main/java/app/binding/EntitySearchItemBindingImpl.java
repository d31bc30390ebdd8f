/*
 * Fills the search result card's title from a ModulesSearchVO. setItem, reached directly or
 * through setVariable, stores the item, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings swaps the flags out under the lock. When either bit is
 * set, it writes the item's name to titleTv, which the base class holds together with cardView.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;
import com.caltavik.android.vos.search.ModulesSearchVO;

/**
 * The data-binding class of layout/entity_search_item: it finds the card and its title, and shows the module of its
 * {@code item} variable (the row's {@link ModulesSearchVO}) by its name.
 */
public class EntitySearchItemBindingImpl extends EntitySearchItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers must match the bindings[] indices passed to the superclass: 1 for cardView, 2
     * for titleTv.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cardView, 1);
        sViewsWithIds.put(R.id.titleTv, 2);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @Nullable
    private ModulesSearchVO mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public EntitySearchItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root at 0 and the two mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private EntitySearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[1], (AppCompatTextView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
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
        // 55 is the item variable (BR.item).
        if (BR.item != variableId) return false;
        // Null passes the cast and clears the item; any other type throws ClassCastException.
        setItem((ModulesSearchVO) variable);
        return true;
    }

    public void setItem(@Nullable ModulesSearchVO item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps any pending 0x2 bit from invalidateAll.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the null check and getName use the same reference.
        ModulesSearchVO item = mItem;
        // Either bit rewrites the title. For example, right after construction the flags are 0x2
        // and mItem is null, so the text is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null item leaves the title empty.
            titleTv.setText(item != null ? item.getName() : null);
        }
    }
}
