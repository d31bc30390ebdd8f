/*
 * Binds a web-view screen whose root FrameLayout includes an error layout and a loading layout,
 * plus a web view found by id. The two included bindings are registered as contained children and
 * observed as local fields 0 and 1. They are invalidated and checked for pending work together
 * with this binding. Each pass hides the error view on a full rebind and then runs both children's
 * pending bindings, so their own state decides what they draw.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.binding.BR;

import com.caltavik.equip.R;

import im.delight.android.webview.AdvancedWebView;

public class AssetWebViewBindingImpl extends WebViewBinding  {

    /**
     * Four binding slots: slot 0, the root, includes asset_error_view_2_btns at slot 1 and
     * loading_view at slot 2. Slot 3 is the view with id dataContainerView.
     */
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        INCLUDES = new IncludedLayouts(4);
        INCLUDES.setIncludes(0, new String[]{"asset_error_view_2_btns", "loading_view"},
            new int[]{1, 2},
            new int[]{com.caltavik.domain.ui.R.layout.asset_error_view_2_btns, com.caltavik.domain.ui.R.layout.loading_view});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.dataContainerView, 3);
    }
    private final FrameLayout mRootLayout;

    public AssetWebViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fills four slots from the root using the include and id tables above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private AssetWebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observed fields for the two included bindings, matching
        // cases 0 and 1 in onFieldChange. Slot 3 is cast to AdvancedWebView, so the view with id
        // dataContainerView must be of that type.
        super(bindingComponent, root, 2
            , (AdvancedWebView) bindings[3]
            , (ErrorViewWithDashboardBinding) bindings[1]
            , (LoadingViewBinding) bindings[2]
            );
        // Makes the included bindings children of this one, so their rebind requests are routed
        // through this binding.
        setContainedBinding(this.errorView);
        setContainedBinding(this.loadingView);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The full-rebind bit here is 0x4, because 0x1 and 0x2 track changes in the two
                // children.
                mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full refresh also repaints the error and loading
        // layouts.
        this.errorView.invalidateAll();
        this.loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts as pending here, since this binding's pass runs
        // their bindings.
        if (this.errorView.hasPendingBindings()) {
            return true;
        }
        if (this.loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Field id 0 is the error view binding and 1 is the loading view binding; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAssetErrorViewModel((ErrorViewWithDashboardBinding) variable, fieldId);
            case 1 :
                return onChangeLoadingViewModel((LoadingViewBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeAssetErrorViewModel(ErrorViewWithDashboardBinding AssetErrorViewModel, int fieldId) {
        // Only a whole-object change (BR._all) is recorded. Its 0x1 bit makes the binding pending,
        // though executeBindings tests only 0x4 and runs both children on every pass anyway.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingViewModel(LoadingViewBinding LoadingViewModel, int fieldId) {
        // Same handling as for the error view, using bit 0x2.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind resets the error view to hidden; other passes do not touch its
        // visible variable.
        if ((dirtyFlags & 0x4L) != 0) {
            this.errorView.setVisible(Boolean.FALSE);
        }
        // Children run after the step above, so the hidden state set there is applied in this same
        // pass.
        ViewDataBinding.executeBindingsOn(this.errorView);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }
    // dirty flags: 0x1 error view changed, 0x2 loading view changed, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
