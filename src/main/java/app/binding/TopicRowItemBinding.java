/*
 * Binds layout topic_row_item, a root FrameLayout plus titleTextView, found by mapBindings in
 * slots 0 and 1. The item variable, set through setVariable, is kept in mItem and sets the one
 * dirty bit before a rebind request. The next executeBindings clears the bit and then copies the
 * item's title into titleTextView. invalidateAll sets the same bit, so it also forces the title to
 * be rewritten.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/topic_row_item, a topic's header in a course's list of learning objects: its
 * item (a TopicVO) gives the title.
 */
public class TopicRowItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    @NonNull
    public final android.widget.TextView titleTextView;
    @Nullable
    private com.caltavik.android.vos.content.TopicVO mItem;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public TopicRowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and titleTextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TopicRowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleTextView = (android.widget.TextView) bindings[1];
        // The view's tag has served mapBindings and is cleared here.
        this.titleTextView.setTag(null);
        setRootTag(root);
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
        // Only the item id is accepted. A value that is not a TopicVO throws ClassCastException on
        // the cast below, while null is accepted and later leaves the title empty.
        if (variableId != BR.item) return false;
        mItem = (com.caltavik.android.vos.content.TopicVO) variable;
        synchronized (this) {
            // ORed in under the lock, so it survives alongside a pending invalidation.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before mItem is read, so an item set on another thread meanwhile
            // leaves its bit set for another pass.
            mDirtyFlags = 0;
        }
        // A null item passes null to setText, which shows empty text.
        titleTextView.setText(mItem != null ? mItem.getTitle() : null);
    }
}
