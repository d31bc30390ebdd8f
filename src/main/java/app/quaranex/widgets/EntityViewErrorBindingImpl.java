/*
 * Concrete binding for entity_view_error. mapBindings places the root at slot 0 and the image,
 * text and retry views at slots 1, 2 and 3 by id. The private constructor reorders those slots
 * into the parent's image, retry and text parameters, then clears the root tag, ties the binding
 * to the root and schedules a rebind. No variables exist, so rebinding only clears the dirty flag.
 */
package app.quaranex.widgets;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/**
 * The data-binding implementation of layout/entity_view_error.
 */
public class EntityViewErrorBindingImpl extends EntityViewErrorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.baseErrorViewImage, 1);
        // Text gets index 2 and retry index 3, the reverse of the parent constructor's parameter
        // order.
        sViewsWithIds.put(R.id.baseErrorViewText, 2);
        sViewsWithIds.put(R.id.baseErrorViewRetry, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public EntityViewErrorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots hold the root plus the three ids at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private EntityViewErrorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the retry parameter and slot 2 to the text one. Swapping them would
        // silently exchange the two fields, since both views are AppCompatTextView and both casts
        // succeed.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatImageView) bindings[1],
            (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[2]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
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
