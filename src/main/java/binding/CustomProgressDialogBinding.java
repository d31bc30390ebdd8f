/*
 * Binds the progress dialog's layout, a FrameLayout root with one message text view, and has no
 * variables to write into the views. The public constructor maps the layout into a two-slot array.
 * The private constructor hands slot 1 to the superclass and keeps slot 0 as the root. The dirty
 * flags only track whether a first bind is still pending.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

/**
 * The data-binding implementation of layout/custom_progress_dialog.
 */
public class CustomProgressDialogBinding extends app.asset.binding.CustomProgressDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the mapped array is the messageText view; the 2 passed to mapBindings is the
        // array size, root included.
        sViewsWithIds.put(R.id.messageText, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public CustomProgressDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CustomProgressDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The all-ones start is overwritten by the constructor's invalidateAll, which leaves only bit
     * 0x1 set until the first executeBindings clears it.
     */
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

    /**
     * Only clears the pending flag; with no variables or expressions, no view is written.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
