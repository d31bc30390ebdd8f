/*
 * Builds a DraftActionsBinding from an inflated root view that has no bound variables and no
 * expressions. The constructor maps the id-bearing views into a seven-slot array, casts each slot
 * into the parent's fields, then marks the binding dirty. executeBindings later only clears that
 * mark, so the binding does nothing more than carry view references.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

public class DraftActionsBindingImpl extends DraftActionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root layout, so the ids
     * start at 1.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.saveDraftTv, 1);
        viewsWithIds.put(R.id.submitDraftTv, 2);
        viewsWithIds.put(R.id.discardAndRecordAgain, 3);
        viewsWithIds.put(R.id.discardAndrecordAgainIv, 4);
        viewsWithIds.put(R.id.discardRecordAgainCameraGp, 5);
        viewsWithIds.put(R.id.discardTv, 6);
    }

    /**
     * A nonzero value means a rebind is pending. The constructor's invalidateAll replaces this
     * all-ones start value with bit 0x1.
     */
    private long dirtyFlags = -1L;

    public DraftActionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private DraftActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so nothing is observed. Slots 3 to 6 hold the discard-again text,
        // icon, group and discard text, slot 0 holds the root, and slots 1 and 2 hold save and
        // submit.
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[3]
            , (AppCompatImageView) bindings[4]
            , (Group) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[1]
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the bits is the whole pass.
            this.dirtyFlags = 0;
        }
    }

}
