/*
 * Concrete binding for the web view screen. It nests two included layouts inside the view at slot
 * 1, while the root view at slot 0 is the swipe refresh layout. Dirty state is one bit mask:
 * include changes set 0x1 and 0x2, invalidateAll sets 0x4, and executeBindings clears the mask
 * before running both includes. hasPendingBindings also asks each include.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.dashboard.BindingConstants;

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.readiness.dashboard.R;

public class WebViewBindingImpl extends WebViewBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 for the root swipe refresh layout, 1 for the frame holding the includes,
        // 2 and 3 for the loading_view and error_view_blue_btn includes, and 4 to 6 for the views
        // mapped by id.
        sIncludes = new IncludedLayouts(7);
        // The first argument, 1, places both includes inside the view at slot 1 rather than inside
        // the root.
        sIncludes.setIncludes(1, new String[]{"loading_view", "error_view_blue_btn"}, new int[]{2, 3}, new int[]{com.caltavik.domain.ui.R.layout.loading_view, com.caltavik.domain.ui.R.layout.error_view_blue_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dataContainerView, 4);
        sViewsWithIds.put(R.id.dashboardWebViewContainer, 5);
        sViewsWithIds.put(R.id.noInternetConnectionSticky, 6);
    }

    @NonNull
    private final FrameLayout rootLayout;
    /**
     * Every bit is set until the constructor's invalidateAll replaces the mask with 0x4.
     */
    private long dirtyFlags = -1;

    public WebViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WebViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields, one per include. The field named loadingView receives slot 3
        // (error_view_blue_btn), and errorView receives slot 2 (loading_view), each matching its
        // binding type.
        super(bindingComponent, root, 2
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[5]
                , (ErrorViewBlueBtnBinding) bindings[3]
                , (LoadingViewBinding) bindings[2]
                , (DashboardWebViewSticky) bindings[6]
                , (SwipeRefreshLayout) bindings[0]
        );
        // Registering each include as contained routes its rebind requests through this binding.
        setContainedBinding(loadingView);
        setContainedBinding(errorView);
        // Slot 1, not the root, is the FrameLayout kept as rootLayout. Both it and the swipe
        // refresh layout at slot 0 have their mapping tags cleared.
        this.rootLayout = (FrameLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // invalidateAll uses bit 0x4, above the include bits 0x1 and 0x2.
            dirtyFlags = 0x4L;
        }
        // Invalidating both includes makes the next pass rebind them fully.
        errorView.invalidateAll();
        loadingView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so any id is reported as accepted.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the ErrorViewBlueBtnBinding and 1 is the LoadingViewBinding; any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onLoadingViewChanged((ErrorViewBlueBtnBinding) object, fieldId);
            case 1:
                return onErrorViewChanged((LoadingViewBinding) object, fieldId);
        }
        return false;
    }

    private boolean onLoadingViewChanged(ErrorViewBlueBtnBinding ViewBinding0, int fieldId) {
        // Only a whole-object change (BindingConstants.ALL) sets bit 0x1 and returns true.
        if (fieldId == BindingConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorViewChanged(LoadingViewBinding ViewBinding1, int fieldId) {
        // Same rule as above, setting bit 0x2.
        if (fieldId == BindingConstants.ALL) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so changes raised while the includes bind remain pending.
            dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(errorView);
        ViewDataBinding.executeBindingsOn(loadingView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean mask still counts as pending if either include has work left.
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
