/*
 * Binds one row of the recently assigned list from an EntityVo held in the item variable: its
 * title and its entity type's enum name go into two text views. setVariable stores the item and
 * sets a dirty bit, and the rebind it requests runs executeBindings. executeBindings reads the
 * stored item and writes both texts.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.EntityVo;

/**
 * The data-binding class of layout/recently_assigned_list_item_entity: a row of the recently assigned list, showing its
 * module's title and type from the variable item.
 */
public class RecentlyAssignedListItemEntityBindingImpl extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView typeText;

    @Nullable
    private EntityVo item;

    /**
     * Bit 0x2 marks a full rebind from invalidateAll and bit 0x1 marks a new item. executeBindings
     * clears both and redraws both texts either way, so the bits only feed hasPendingBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public RecentlyAssignedListItemEntityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // sViewsWithIds is null, so the three slots come from the binding tags on the root and the
        // two text views; the private constructor then clears those tags with setTag(null).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RecentlyAssignedListItemEntityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.typeText = (TextView) bindings[2];
        this.typeText.setTag(null);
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
        // Any id other than app.binding.BR.item returns false and leaves the stored item
        // unchanged.
        if (app.binding.BR.item != variableId) return false;
        this.item = (EntityVo) variable;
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
        EntityVo entity = item;
        // A null item clears both texts. The type text is the enum constant's name() as declared,
        // not a display label.
        titleText.setText(entity == null ? null : entity.getTitle());
        typeText.setText(entity == null ? null : entity.getEntityType().name());
    }
}
