/*
 * Binds layout/delete_submission_review and keeps the root FrameLayout and the details text view;
 * the layout has no variables. A static table maps R.id.details to slot 1 of the views array that
 * mapBindings fills, and the constructor reads slot 0 as the root and slot 1 as details. details
 * is public, so a holder of the binding reaches the view directly, while binding passes only clear
 * the dirty flag. The static inflate builds the layout through DataBindingUtil with no parent.
 */
package app.review.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/delete_submission_review: the root and its details text; it holds no variables.
 */
public class DeleteSubmissionReviewBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The 1 is details' index in the bindings array. With the root at index 0, the array needs
        // two slots, which is the 2 passed to mapBindings below.
        sViewsWithIds.put(com.caltavik.review.R.id.details, 1);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final AppCompatTextView details;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeleteSubmissionReviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the tagged root, and slot 1 receives the view that mapBindings finds by
        // R.id.details through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private DeleteSubmissionReviewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.details = (AppCompatTextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here: with no variables, the only change to track is a full
            // invalidation.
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

    /** Inflates the layout with no parent; the caller adds the root to a hierarchy. */
    @NonNull
    public static DeleteSubmissionReviewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout attributes have no parent
        // to resolve against until the caller attaches the view.
        return DataBindingUtil.inflate(inflater, com.caltavik.review.R.layout.delete_submission_review, null, false);
    }
}
