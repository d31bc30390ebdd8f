/*
 * Builds a NoReviewerAssignedBinding over an inflated root. The icon and text are located by id
 * into a three-slot array with the root in slot 0, the slots are cast into the parent's fields,
 * and the binding is marked dirty. With no variables or expressions, executeBindings only clears
 * that mark.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

public class NoReviewerAssignedBindingImpl extends NoReviewerAssignedBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.noReviewerAssignedIv, 1);
        viewsWithIds.put(R.id.noReviewerAssignedTv, 2);
    }

    private long dirtyFlags = -1L;

    public NoReviewerAssignedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, then the ids mapped above at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private NoReviewerAssignedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the popup bindings, the root is passed up as a public parent field rather than
        // held privately.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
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
        // No local fields are observed, so no change is ever reported.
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
