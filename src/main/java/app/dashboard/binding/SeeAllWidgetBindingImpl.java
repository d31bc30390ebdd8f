/*
 * Concrete binding for the see-all widget layout. It maps nine views, hands eight of them to the
 * base class and keeps the root ConstraintLayout. There are no variables, includes or observed
 * fields, so its state is one dirty bit that invalidateAll sets and executeBindings clears.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.readiness.dashboard.R;

public class SeeAllWidgetBindingImpl extends SeeAllWidgetBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id's number is its slot in the mapped array. Slot 0 belongs to the root, so the ids
        // take slots 1 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widgetSeeAllLoadingContainerView, 1);
        sViewsWithIds.put(R.id.widgetSeeAllDataContainerView, 2);
        sViewsWithIds.put(R.id.compose_view, 3);
        sViewsWithIds.put(R.id.widgetSeeAllErrorContainerView, 4);
        sViewsWithIds.put(R.id.widgetSeeAllBaseErrorViewImage, 5);
        sViewsWithIds.put(R.id.widgetSeeAllBaseErrorViewText, 6);
        sViewsWithIds.put(R.id.widgetSeeAllBaseErrorViewTextDesc, 7);
        sViewsWithIds.put(R.id.widgetSeeAllBaseErrorViewRetry, 8);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll sets the mask to 0x1.
     */
    private long dirtyFlags = -1;

    public SeeAllWidgetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root plus the eight views mapped by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private SeeAllWidgetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this layout is observed.
        super(bindingComponent, root, 0
                , (ComposeView) bindings[3]
                , (AppCompatImageView) bindings[5]
                , (MaterialButton) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[7]
                , (FrameLayout) bindings[2]
                , (RelativeLayout) bindings[4]
                , (RelativeLayout) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Drops the tag used during mapping before setRootTag attaches this binding to root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted and is otherwise ignored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pass only clears the pending flag.
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending only from an invalidation until the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
