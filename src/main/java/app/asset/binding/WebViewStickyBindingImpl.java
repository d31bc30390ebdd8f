/*
 * Binds the sticky web-view screen: a root FrameLayout that includes an error layout and a loading
 * layout, plus three views found by id. The two included bindings are contained children and are
 * watched as local fields 0 and 1. They are invalidated and checked for pending work together with
 * this binding. Each pass hides the error view on a full rebind and then executes both children's
 * pending bindings.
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

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.equip.R;

public class WebViewStickyBindingImpl extends WebViewStickyBinding  {

    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;
    static {
        // Six slots: the root at 0 includes asset_error_view_2_btns at slot 1 and loading_view at
        // slot 2; slots 3 to 5 come from the id table below.
        INCLUDES = new IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"asset_error_view_2_btns", "loading_view"},
            new int[]{1, 2},
            new int[]{com.caltavik.domain.ui.R.layout.asset_error_view_2_btns, com.caltavik.domain.ui.R.layout.loading_view});
        VIEWS_WITH_IDS = new SparseIntArray();
        // dataContainerView is slot 3, webViewContainer slot 4 and noInternetConnectionSticky slot
        // 5.
        VIEWS_WITH_IDS.put(R.id.dataContainerView, 3);
        VIEWS_WITH_IDS.put(R.id.webViewContainer, 4);
        VIEWS_WITH_IDS.put(R.id.noInternetConnectionSticky, 5);
    }
    private final FrameLayout mRootLayout;

    public WebViewStickyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }
    private WebViewStickyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved for the two included bindings. The casts reorder slots
        // into the superclass parameters: 3 data container, 1 error, 2 loading, 5 sticky view, 4
        // web view container.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[3]
            , (ErrorViewWithDashboardBinding) bindings[1]
            , (LoadingViewBinding) bindings[2]
            , (DashboardWebViewSticky) bindings[5]
            , (FrameLayout) bindings[4]
            );
        // Registering the children routes their rebind requests through this binding.
        setContainedBinding(this.assetErrorViewModelBinding);
        setContainedBinding(this.loadingViewModelBinding);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; 0x1 and 0x2 belong to the error and loading
                // children.
                mDirtyFlags = 0x4L;
        }
        // Invalidating both children makes the next pass refresh them fully as well.
        this.assetErrorViewModelBinding.invalidateAll();
        this.loadingViewModelBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work keeps this binding pending, since this binding's pass executes
        // the children.
        if (this.assetErrorViewModelBinding.hasPendingBindings()) {
            return true;
        }
        if (this.loadingViewModelBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Dispatches by local field: 0 is the error binding and 1 the loading binding; other ids
        // report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeAssetErrorViewModelBinding((ErrorViewWithDashboardBinding) variable, fieldId);
            case 1 :
                return onChangeLoadingViewModelBinding((LoadingViewBinding) variable, fieldId);
        }
        return false;
    }
    private boolean onChangeAssetErrorViewModelBinding(ErrorViewWithDashboardBinding AssetErrorViewModelBinding, int fieldId) {
        // Reacts only to BR._all. The 0x1 bit marks the binding pending, while executeBindings
        // runs the children regardless of it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingViewModelBinding(LoadingViewBinding LoadingViewModelBinding, int fieldId) {
        // Same handling for the loading binding, using bit 0x2.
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
        // Example: right after construction the flags are 0x4, so the first pass sets the error
        // view's visible variable to false. A pass caused only by 0x1 or 0x2 skips this step.
        if ((dirtyFlags & 0x4L) != 0) {
            this.assetErrorViewModelBinding.setVisible(Boolean.FALSE);
        }
        // Runs the children after the visibility change so it takes effect in the same pass.
        ViewDataBinding.executeBindingsOn(this.assetErrorViewModelBinding);
        ViewDataBinding.executeBindingsOn(this.loadingViewModelBinding);
    }
    // dirty flags: 0x1 error view changed, 0x2 loading view changed, 0x4 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
