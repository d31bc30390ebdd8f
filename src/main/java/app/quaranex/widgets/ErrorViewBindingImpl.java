/*
 * Binds the error layout by mapping its inflated views into an array and handing the typed entries
 * to ErrorViewBinding. The layout has no variables or observed fields. The dirty-flag cycle of
 * invalidateAll, hasPendingBindings and executeBindings therefore only sets and clears one bit and
 * never touches a view.
 */
package app.quaranex.widgets;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

public class ErrorViewBindingImpl extends ErrorViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.baseErrorViewImage, 1);
        sViewsWithIds.put(R.id.baseErrorViewText, 2);
        sViewsWithIds.put(R.id.baseErrorViewRetry, 3);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ErrorViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an array of size 4, with each view it
        // finds at the slot given by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ErrorViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder slots into the parent's parameter order: image is slot 1, retry is
        // slot 3 and text is slot 2.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's layout marker tag once mapping is done, then tags the root with this
        // binding so the binding can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so it overwrites the all-ones start value of
        // mDirtyFlags with 0x1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
