/*
 * Shows or hides this layout according to the review type. setReviewType stores the type, sets a
 * dirty bit and requests a rebind; executeBindings then clears the flags and hides the root only
 * for RECEIVED_REVIEW. The constructor's invalidateAll causes a first pass while the type is still
 * null, so the layout starts visible.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import review.ReviewType;

/**
 * The data-binding class of layout/coaching_bottom_view_action: the learner's self-review button, shown on the
 * self-review tab only.
 */
public class CoachingBottomViewActionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the button's id to slot 1 of the array that mapBindings fills; slot 0 is the root,
     * hence the count of 2 below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selfReviewButton, 1);
    }

    @NonNull
    public final AppCompatTextView selfReviewButton;

    @Nullable
    private ReviewType mReviewType;

    private long mDirtyFlags = -1L;

    public CoachingBottomViewActionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CoachingBottomViewActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.selfReviewButton = (AppCompatTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 from setReviewType is replaced; nothing is
            // lost, because executeBindings reads mReviewType whatever bits are set.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Nullable
    public ReviewType getReviewType() {
        return mReviewType;
    }

    /** The tab the review screen shows: the button belongs to the self-review tab. */
    public void setReviewType(@Nullable ReviewType reviewType) {
        this.mReviewType = reviewType;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    /**
     * Returns false for every id, so the review type can be set only through setReviewType.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        // Any value other than RECEIVED_REVIEW, null included, leaves the root VISIBLE, and it is
        // the whole layout's root, not only the button, that is hidden.
        getRoot().setVisibility(mReviewType == ReviewType.RECEIVED_REVIEW ? View.GONE : View.VISIBLE);
    }
}
