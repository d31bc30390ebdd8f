/*
 * Binds a submission row whose eight child views are found through the id map and handed to the
 * MissionSubmissionItemBinding superclass. mapBindings fills a nine-slot array with the root at 0
 * and each mapped view at the slot that sViewsWithIds gives its id. The private constructor casts
 * slots 1 to 8, in order, into the superclass call. One dirty bit remains: invalidateAll sets it
 * and requests a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import databinding.MissionSubmissionItemBinding;

/**
 * The data-binding class of layout/mission_submission_item: it finds the row's views by id and
 * holds no variables (CydaLiaAdapter sets the views itself).
 */
public class CydaLiaItemBinding extends MissionSubmissionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots here must match the bindings[] indices read in the private constructor; with an array
     * of 9, slot 8 is the highest.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.submissionNumberTv, 1);
        sViewsWithIds.put(R.id.submissionDateTv, 2);
        sViewsWithIds.put(R.id.scoreTv, 3);
        sViewsWithIds.put(R.id.reviewCompletedView, 4);
        sViewsWithIds.put(R.id.reattemptButtonTv, 5);
        sViewsWithIds.put(R.id.infoIcon, 6);
        sViewsWithIds.put(R.id.infoText, 7);
        sViewsWithIds.put(R.id.certificateAchieved, 8);
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    public CydaLiaItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the root slot 0 plus the eight mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CydaLiaItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that id in the layout, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[1],
                (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[6],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag; hasPendingBindings reports true until executeBindings sets it
            // to 0.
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
