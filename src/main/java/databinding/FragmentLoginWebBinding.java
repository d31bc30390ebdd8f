/*
 * Holds the web login page's two views, which mapBindings finds by id and the constructor casts
 * into final fields once. There are no variables and no observed fields, so every data-binding
 * hook does nothing or returns false, and the binding never schedules or runs a pass of its own.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.login.R;

/**
 * Binding of layout/fragment_login_web: the web login page's container and its loading indicator. It
 * binds no variables.
 */
public class FragmentLoginWebBinding extends ViewDataBinding {
    /**
     * Maps each view id to its index in the array mapBindings returns; indexes 1 and 2 are used,
     * so the array is sized 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.webViewContainer, 1);
        sViewsWithIds.put(R.id.loadingView, 2);
    }

    @NonNull public final View webViewContainer;
    @NonNull public final ProgressBar loadingView;

    public FragmentLoginWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentLoginWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        webViewContainer = (View) bindings[1];
        loadingView = (ProgressBar) bindings[2];
        // The root's layout tag is cleared so setRootTag can store this binding on the root, where
        // DataBindingUtil can look it up from the view.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
