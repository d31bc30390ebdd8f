/*
 * Inflates and binds the clear-saved-content confirmation sheet. inflate hands the layout to
 * DataBindingUtil, which comes back through the public constructor; there, mapBindings fills four
 * slots and each view is cast into its field. The sheet carries no variables and executeBindings
 * writes nothing to the views, so the close, clear and cancel views get their behaviour from
 * whoever holds the binding. The dirty flag only records whether a rebind has run since the last
 * invalidateAll.
 */
package profilebinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/delete_saved_content_dialog, the sheet that confirms clearing the saved
 * content: it binds the root and the close, clear and cancel views, and holds no variables.
 */
public class DeleteSavedContentDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root FrameLayout, and the close, clear and cancel ids take slots 1 to 3, so
     * mapBindings is asked for four slots.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.profile.R.id.closeTv, 1);
        sViewsWithIds.put(com.caltavik.profile.R.id.clearTv, 2);
        sViewsWithIds.put(com.caltavik.profile.R.id.cancelTv, 3);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final android.widget.TextView closeTv;
    @NonNull
    public final android.widget.TextView clearTv;
    @NonNull
    public final android.widget.TextView cancelTv;

    /**
     * Starts with all bits set, but the constructor's invalidateAll lowers it to 1 before anything
     * reads it. executeBindings clears it to 0, after which hasPendingBindings answers false until
     * the next invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DeleteSavedContentDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeleteSavedContentDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.closeTv = (android.widget.TextView) bindings[1];
        this.clearTv = (android.widget.TextView) bindings[2];
        this.cancelTv = (android.widget.TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    /**
     * attachToRoot decides whether the inflated sheet is added to root at once or only returned
     * with its binding.
     */
    @NonNull
    public static DeleteSavedContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.caltavik.profile.R.layout.delete_saved_content_dialog, root,
                attachToRoot);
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

    /**
     * Returns false for every id, so a caller setting any variable learns that this layout
     * declares none.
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
    }
}
