/*
 * Builds a DraftAutoDeletedPopupBinding from an inflated root. The title and message views are
 * mapped into a three-slot array, the root ConstraintLayout is kept privately, and the binding is
 * marked dirty. There are no variables or expressions, so executeBindings only clears that mark.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

public class DraftAutoDeletedPopupBindingImpl extends DraftAutoDeletedPopupBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * titleTv lands in slot 1 and messageTv in slot 2, with slot 0 the root.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.titleTv, 1);
        viewsWithIds.put(R.id.messageTv, 2);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public DraftAutoDeletedPopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private DraftAutoDeletedPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes messageText first, so slot 2 comes before slot 1 here. Swapping them
        // would put the title view into messageText.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once the views have been mapped.
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Replaces the initial all-ones value with a single bit. Any nonzero value makes
                // hasPendingBindings report true until executeBindings runs.
                this.dirtyFlags = 0x1L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
