/*
 * Concrete binding for the empty-state layout, with no variables or expressions. It locates the
 * root RelativeLayout, the image and the text once at construction and keeps a single dirty flag,
 * so the library can tell when a pass is pending. The constructor passes the image and the text up
 * to AbstractBaseEmptyViewBinding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;

public class BaseEmptyViewBinding extends AbstractBaseEmptyViewBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Views found by id get fixed slots here: the image takes slot 1 and the text slot 2,
        // matching the casts in the private constructor.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.baseEmptyViewImage, 1);
        sViewsWithIds.put(R.id.baseEmptyViewText, 2);
    }

    public BaseEmptyViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots are allocated, and slot 0 holds the root layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every variable id without storing anything, so a caller always gets true from
        // this layout.
        return true;
    }

    /**
     * Only clears the flag set by invalidateAll(). Nothing else is evaluated, so hasPendingBindings() reads false afterwards
     * until the next invalidateAll().
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    private BaseEmptyViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[2]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
