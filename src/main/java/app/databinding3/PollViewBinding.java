/*
 * Exposes the poll layout's views as typed public fields. The constructor has mapBindings find
 * four views by id and stores them in slots 1 to 4 beside the root in slot 0: a NestedScrollView,
 * the question's FlowTextView, the options' MTRecyclerView and the submit AppCompatButton. The
 * layout has no variables or expressions. setVariable refuses every id, and executeBindings does
 * no more than clear the dirty mask that invalidateAll sets. This binding writes nothing to the
 * views.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/poll_view: it binds the root and the poll's views and holds no
 * variables.
 */
public class PollViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot. The highest slot is 4, which with the root gives the count of
        // 5 passed to mapBindings.
        sViewsWithIds.put(com.caltavik.content.R.id.nestedLayout, 1);
        sViewsWithIds.put(com.caltavik.content.R.id.pollQuestionTextView, 2);
        sViewsWithIds.put(com.caltavik.content.R.id.pollRecyclerView, 3);
        sViewsWithIds.put(com.caltavik.content.R.id.submitButton, 4);
    }

    /**
     * The four public fields are assigned once in the constructor from the array and never change
     * afterwards.
     */
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedLayout;
    @NonNull
    public final com.caltavik.android.widgets.FlowTextView pollQuestionTextView;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView pollRecyclerView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PollViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // A null includes table means no included layouts are bound, only the views named in the
        // id map and the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PollViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // These four are found by id, so only the root's marker tag is cleared above.
        this.nestedLayout = (androidx.core.widget.NestedScrollView) bindings[1];
        this.pollQuestionTextView = (com.caltavik.android.widgets.FlowTextView) bindings[2];
        this.pollRecyclerView = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[3];
        this.submitButton = (androidx.appcompat.widget.AppCompatButton) bindings[4];
        setRootTag(root);
        // Leaves bit 0 set so the first executeBindings runs, even though it only resets the mask.
        invalidateAll();
    }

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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is refused, because the layout has no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to write, so the pass consists of zeroing the mask.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
