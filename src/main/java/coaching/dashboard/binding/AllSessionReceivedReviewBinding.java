/*
 * Binds the closed received-review row, whose root, title view and included info item come from
 * the ReceivedReviewClosedItemBinding base class. setItem stores the session item and sets a dirty
 * bit. executeBindings writes the title through ReviewBinder and forwards the same item to the
 * included info binding before running it, so one setItem call fills both the title and the nested
 * info row. A whole-object change of the include sets its own bit here, and invalidateAll and
 * hasPendingBindings also cover the include.
 */
package coaching.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.coaching.dashboard.R;

import dashboard.BR;
import coaching.received.ReceivedReviewSessionItem;
import app.coaching.destination.ReviewBinder;

public class AllSessionReceivedReviewBinding extends ReceivedReviewClosedItemBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdsMap;
    // 0x1: included info item changed, 0x2: item set, 0x4: full rebind
    private long mDirtyFlags = -1L;

    public AllSessionReceivedReviewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root, 1 the title view and 2 the included info item; viewIdsMap is
        // null, so no view is found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdsMap));
    }

    private AllSessionReceivedReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, id 0, which onFieldChange maps to the included info item
        // binding.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[1]
                , (ReceivedReviewInfoItemBinding) bindings[2]
        );
        // root, titleView, topViewBinding and item are inherited, since none of them is declared
        // in this class.
        this.root.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.topViewBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit, which the 0x6 mask in executeBindings
            // accepts.
            mDirtyFlags = 4L;
        }
        this.topViewBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topViewBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeReviewInfoItem((ReceivedReviewInfoItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReviewInfoItem(ReceivedReviewInfoItemBinding ReviewInfoItem, int fieldId) {
        // Only BR._all counts as a change of the include; other field ids leave the flags as they
        // are and return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; every other id returns false, and a value of the wrong type
        // fails the cast.
        if (BR.item == variableId) {
            setItem((ReceivedReviewSessionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(ReceivedReviewSessionItem Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceivedReviewSessionItem item = this.item;

        // 0x6 is item (0x2) plus full rebind (0x4); an include-only change (0x1) skips this block
        // but still reaches executeBindingsOn below.
        if ((dirtyFlags & 0x6L) != 0) {
            ReviewBinder.setLastClosedSessionDetailsForReceived(this.titleView, item);
            // Setting the item before executeBindingsOn lets the include bind the new item in this
            // same pass rather than in a later one.
            this.topViewBinding.setItem(item);
        }
        executeBindingsOn(this.topViewBinding);
    }

    static {
        includedLayouts = new IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"coaching_all_session_received_review_info_item"}, new int[] {2}, new int[] {R.layout.coaching_all_session_received_review_info_item});
        viewIdsMap = null;
    }
}
