/*
 * Holds the views of a dashboard screen: a compose view, a data container frame, a no-connection
 * sticky view and three included sub-bindings for the empty, error and loading states. Each
 * reference is final and is set once by the protected constructor. A subclass calls that
 * constructor with views it has already located, and the first three arguments go straight to
 * ViewDataBinding.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;

public abstract class DashboardWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ComposeView composeView;

    @NonNull
    public final FrameLayout dataContainerView;

    @NonNull
    public final EmptyViewWithTitleBinding emptyView;

    @NonNull
    public final ErrorViewBlueBtnBinding errorView;

    @NonNull
    public final LoadingViewBinding loadingView;

    @NonNull
    public final DashboardWebViewSticky noInternetConnectionSticky;

    protected DashboardWebViewBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ComposeView composeView,
            FrameLayout dataContainerView,
            EmptyViewWithTitleBinding emptyView,
            ErrorViewBlueBtnBinding errorView,
            LoadingViewBinding loadingView,
            DashboardWebViewSticky noInternetConnectionSticky
    ) {
        // The local field count sets how many observed slots the base class keeps; the subclass
        // passes 3, one for each included sub-binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.dataContainerView = dataContainerView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.loadingView = loadingView;
        this.noInternetConnectionSticky = noInternetConnectionSticky;
    }

}
