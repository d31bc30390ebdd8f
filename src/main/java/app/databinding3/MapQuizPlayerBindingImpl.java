/*
 * Concrete binding for the map quiz player layout. mapBindings fills six slots, the constructor
 * casts them into MapQuizPlayerBinding's fields, and the included retry screen becomes
 * contentFooter. That included binding is watched as local field 0, where a change to its retry
 * property sets bit 0. A MapQuizPlayerViewModel is accepted through setVariable and stored by
 * setViewModel. Pending-binding checks and rebinds forward to contentFooter, so the footer stays
 * in step with this binding.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.BR;
import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerViewModel;
import com.caltavik.content.R;

public class MapQuizPlayerBindingImpl extends MapQuizPlayerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 is the NestedScrollView root, 1 the FrameLayout, 2 the included footer, and
        // 3 to 5 the views with ids.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The retry_screen include sits inside the view at index 1, the FrameLayout, and its
        // binding goes to index 2.
        sIncludes.setIncludes(1,
                new String[]{"retry_screen"},
                new int[]{2},
                new int[]{com.caltavik.domain.ui.R.layout.retry_screen});
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_data, 3);
        sViewsWithIds.put(R.id.questionFlowTextMcq, 4);
        sViewsWithIds.put(R.id.mMapImage, 5);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout topLevelRoot;

    public MapQuizPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    // bit 0: included layout changed; 0x4: full rebind requested
    private long mDirtyFlags = -1L;

    private MapQuizPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the TileView, the scroll view, the flow text, the constraint layout
        // and the footer, in that order; each index matches sViewsWithIds or the include table.
        super(bindingComponent, root, 1
                , (com.qozix.tileview.TileView) bindings[5]
                , (androidx.core.widget.NestedScrollView) bindings[0]
                , (com.caltavik.android.widgets.FlowTextView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (app.quaranex.widgets.ErrorStateBinding) bindings[2]
        );
        // Index 1 is the FrameLayout that holds the include, and it is kept in this class's own
        // field.
        this.topLevelRoot = (android.widget.FrameLayout) bindings[1];
        this.topLevelRoot.setTag(null);
        // The root view at index 0 arrives as the superclass's nestedScrollView, and its tag is
        // cleared as well.
        this.nestedScrollView.setTag(null);
        setContainedBinding(contentFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x4 marks a full rebind, while bit 0 remains for retry changes.
            mDirtyFlags = 4;
        }
        contentFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in contentFooter counts as pending here.
        if (contentFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the contentFooter binding reserved by the local field count of
                // 1.
                return onRetryChanged((app.quaranex.widgets.ErrorStateBinding) object, fieldId);
        }
        return false;
    }

    private boolean onRetryChanged(app.quaranex.widgets.ErrorStateBinding Retry, int fieldId) {
        if (fieldId == BR.retry) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((MapQuizPlayerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable MapQuizPlayerViewModel viewModel) {
        // Stores into the superclass's viewModel field. No dirty bit is set, so this call alone
        // schedules no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every bit; the only work in this pass is the footer's pending bindings below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(contentFooter);
    }
}
