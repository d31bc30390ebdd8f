/*
 * Binds the web view description layout by mapping its views into an array. The NestedScrollView
 * root is kept here, and the WebView and ProgressBar are passed to the parent. With no variables
 * or observed fields, the dirty-flag methods only set and clear a single bit and never change a
 * view.
 */
package app.quaranex.widgets;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

public class InfoDescriptionWebviewBindingImpl extends InfoDescriptionWebviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 1 holds the view with id webview and slot 2 the one with id progressbar; slot 0 is
        // the root.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.progressbar, 2);
    }
    @NonNull
    private final NestedScrollView webViewContainer;

    public InfoDescriptionWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has three entries: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private InfoDescriptionWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes the progress bar first, so slot 2 is passed before slot 1.
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[2]
            , (WebView) bindings[1]
            );
        this.webViewContainer = (NestedScrollView) bindings[0];
        // Clears the root's mapping tag, then tags the root with this binding.
        this.webViewContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializers, so the flags go from all ones to 0x1 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
