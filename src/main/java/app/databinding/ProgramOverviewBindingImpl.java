/*
 * Maps the program overview layout onto ProgramOverviewBinding with no bound variables and no
 * expressions. The static id table places eight views in slots 1 to 8 of a nine-slot array, slot 0
 * being the root ConstraintLayout, and the constructor hands them to the base in its parameter
 * order. dirtyFlags only tracks whether a pass has run: invalidateAll sets it to 1 and
 * executeBindings clears it without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.program.R;

public class ProgramOverviewBindingImpl extends ProgramOverviewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Example: compose_view maps to slot 3, which the constructor passes as composeView; the
        // retry button's id maps to slot 8, passed as retryButton.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.programOverviewLoadingContainerView, 1);
        sViewsWithIds.put(R.id.programOverviewDataContainerView, 2);
        sViewsWithIds.put(R.id.compose_view, 3);
        sViewsWithIds.put(R.id.programOverviewErrorContainerView, 4);
        sViewsWithIds.put(R.id.programOverviewBaseErrorViewImage, 5);
        sViewsWithIds.put(R.id.programOverviewBaseErrorViewText, 6);
        sViewsWithIds.put(R.id.programOverviewBaseErrorViewTextDesc, 7);
        sViewsWithIds.put(R.id.programOverviewBaseErrorViewRetry, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    /**
     * -1 makes hasPendingBindings return true until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public ProgramOverviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProgramOverviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ComposeView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (MaterialButton) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (FrameLayout) bindings[2]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            // One bit suffices here, since no setter exists to raise another.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing to write; the pass only marks the binding as bound.
            dirtyFlags = 0;
        }
    }
}
