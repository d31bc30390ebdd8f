/*
 * Binds layout top_results_layout. One mapBindings pass over the root fills a 15-slot array: slot
 * 0 is the root FrameLayout and slots 1 to 14 hold the views listed in sViewsWithIds. The
 * constructor casts those slots into TopResultsBaseBinding's typed fields. The only variable is
 * showEmpty; setShowEmpty and setVariable both store it, set a dirty bit under the instance lock
 * and ask for a rebind. executeBindings only clears the flags and writes no view, so
 * hasPendingBindings turns false after each binding pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

/**
 * The data-binding implementation of layout/top_results_layout.
 */
public class TopResultsLayoutBinding extends TopResultsBaseBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 belongs to the root, which is
     * why 15 is passed to mapBindings for 14 ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleLabel, 1);
        sViewsWithIds.put(R.id.emptyLabel, 2);
        sViewsWithIds.put(R.id.topRecycler, 3);
        sViewsWithIds.put(R.id.secondRecycler, 4);
        sViewsWithIds.put(R.id.thirdRecycler, 5);
        sViewsWithIds.put(R.id.fourthRecycler, 6);
        sViewsWithIds.put(R.id.firstLabel, 7);
        sViewsWithIds.put(R.id.secondLabel, 8);
        sViewsWithIds.put(R.id.thirdLabel, 9);
        sViewsWithIds.put(R.id.fourthLabel, 10);
        sViewsWithIds.put(R.id.fifthLabel, 11);
        sViewsWithIds.put(R.id.sixthLabel, 12);
        sViewsWithIds.put(R.id.seventhLabel, 13);
        sViewsWithIds.put(R.id.eighthLabel, 14);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public TopResultsLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private TopResultsLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the slot number given in sViewsWithIds: slot 3 is topRecycler and
        // slot 14 is eighthLabel. Moving an id to another slot means changing its cast here. The 0
        // is the number of observed fields, which matches onFieldChange never reacting.
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[2], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[3], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[4], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[5], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[6], (androidx.appcompat.widget.AppCompatTextView) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.appcompat.widget.AppCompatTextView) bindings[9], (androidx.appcompat.widget.AppCompatTextView) bindings[10], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[12], (androidx.appcompat.widget.AppCompatTextView) bindings[13], (androidx.appcompat.widget.AppCompatTextView) bindings[14]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // mapBindings has already read the root's tag, so it is cleared before setRootTag stores
        // this binding on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    /**
     * Bit 0x1 records a changed showEmpty and bit 0x2 a full invalidation; any nonzero value
     * counts as pending.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending showEmpty bit is folded into the full
            // invalidation.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that the setters write under, so a bit set on another thread
        // is seen.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller the variable does not belong to this
        // layout.
        if (app.asset.BR.showEmpty == variableId) {
            // A value that is not a Boolean throws ClassCastException on this cast; null is passed
            // through.
            setShowEmpty((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShowEmpty(@Nullable java.lang.Boolean showEmpty) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new value.
        this.mShowEmpty = showEmpty;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Informs property-change listeners; this is separate from the rebind request below.
        notifyPropertyChanged(app.asset.BR.showEmpty);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is all this pass does; showEmpty is not written to any view here.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
