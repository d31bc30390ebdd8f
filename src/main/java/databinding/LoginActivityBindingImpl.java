/*
 * Finds the activity layout's views once. It has no expressions, so a pass does nothing but clear
 * the flag. invalidateAll sets mDirtyFlags to 1 and requests a rebind, and executeBindings resets
 * it to 0, so hasPendingBindings is true only between those two calls.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.login.R;

/**
 * Binding of layout/activity_login. It has no variables: the root is slot 0, the toolbar and the
 * navigation host are found by their ids.
 */
public class LoginActivityBindingImpl extends LoginActivityBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, found by its layout tag; slots 1 and 2 are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.loginNavigationFragment, 2);
    }
    private long mDirtyFlags;

    public LoginActivityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LoginActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as rootLayout, so rootLayout is the root view itself, which is why its
        // tag is cleared next.
        super(bindingComponent, root, 0, (FragmentContainerView) bindings[2], (LinearLayout) bindings[0], (Toolbar) bindings[1]);
        // -1 sets every bit; the invalidateAll call below replaces it with 1.
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so a pass only marks the binding clean.
            this.mDirtyFlags = 0;
        }
    }
}
