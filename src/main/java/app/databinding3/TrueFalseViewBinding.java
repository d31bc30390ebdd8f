/*
 * Wraps a true/false question layout, exposing a scroll container, the question text view and the
 * options RecyclerView as typed fields. mapBindings fills a four-slot array from the ids in the
 * static block. The private constructor casts the slots, tags the root with this binding and
 * invalidates. It binds no data: setVariable rejects every id and executeBindings only clears the
 * dirty bits.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/true_false_view: the question text and the option list inside a
 * scroll view; it holds no variables.
 */
public class TrueFalseViewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow the root at slot 0, so mapBindings is asked for 4 slots.
        sViewsWithIds.put(com.caltavik.content.R.id.nestedLayout, 1);
        sViewsWithIds.put(com.caltavik.content.R.id.trueFalseQuestion, 2);
        sViewsWithIds.put(com.caltavik.content.R.id.optionsRV, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final androidx.core.widget.NestedScrollView nestedLayout;
    @NonNull
    public final com.caltavik.android.widgets.FlowTextView trueFalseQuestion;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView optionsRV;

    /**
     * All bits start set, so the binding is pending until its first executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TrueFalseViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TrueFalseViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag is cleared here; setRootTag then stores this binding on the root
        // instead.
        this.mboundView0.setTag(null);
        this.nestedLayout = (androidx.core.widget.NestedScrollView) bindings[1];
        this.trueFalseQuestion = (com.caltavik.android.widgets.FlowTextView) bindings[2];
        this.optionsRV = (androidx.recyclerview.widget.RecyclerView) bindings[3];
        setRootTag(root);
        // Leaves the flags at 0x1 and requests the rebind that resets them.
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
        // No variables exist for this layout, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
