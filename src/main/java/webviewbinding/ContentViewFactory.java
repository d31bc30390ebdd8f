/*
 * Binds the views of layout/in_app_webview_fragment. The public constructor walks the inflated
 * root once with mapBindings and collects six views: the root at slot 0 and the five ids in
 * sViewsWithIds at slots 1 to 5. The private constructor then hands those slots to the parent
 * binding's fields. With no variables and no observed fields, the dirty-flag cycle has nothing to
 * bind: invalidateAll sets one flag and requests a rebind, and executeBindings only clears it.
 */
package webviewbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.caltavik.webView.R;

import databinding.InAppWebviewFragmentBinding;
import im.delight.android.webview.AdvancedWebView;

/**
 * The data-binding class of layout/in_app_webview_fragment: it binds the root and finds the web view, its video frame
 * and the error panel's views by their ids; it holds no variables.
 */
public class ContentViewFactory extends InAppWebviewFragmentBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is the view's slot in the bindings array that the private constructor reads.
        // Changing a number means changing the matching cast there.
        sViewsWithIds.put(R.id.webview, 1);
        sViewsWithIds.put(R.id.customViewContainer, 2);
        sViewsWithIds.put(R.id.refreshButton, 3);
        sViewsWithIds.put(R.id.messageView, 4);
        sViewsWithIds.put(R.id.retryView, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ContentViewFactory(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ContentViewFactory(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[2], (View) bindings[3], (TextView) bindings[4],
                (TextView) bindings[5], (AdvancedWebView) bindings[1]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets a single bit, so hasPendingBindings reports true until executeBindings runs and
            // clears it.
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
