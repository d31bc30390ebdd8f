/*
 * Declares the sticky web-view screen binding: two frame layouts, a DashboardWebViewSticky, and
 * the bindings of the included error and loading layouts. All of them are passed in once and held
 * in final fields.
 */
package app.asset.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;

public abstract class WebViewStickyBinding extends ViewDataBinding {
  public final FrameLayout dataContainerView;

  /**
   * Child binding for the included error layout; the subclass registers it as a contained binding.
   */
  public final ErrorViewWithDashboardBinding assetErrorViewModelBinding;

  /**
   * Child binding for the included loading layout, also registered as contained by the subclass.
   */
  public final LoadingViewBinding loadingViewModelBinding;

  public final DashboardWebViewSticky noInternetConnectionSticky;

  public final FrameLayout webViewContainer;

  /**
   * View parameters follow this order, and the subclass maps its binding slots onto it.
   */
  protected WebViewStickyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dataContainerView, ErrorViewWithDashboardBinding assetErrorViewModelBinding,
      LoadingViewBinding loadingViewModelBinding, DashboardWebViewSticky noInternetConnectionSticky,
      FrameLayout webViewContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataContainerView = dataContainerView;
    this.assetErrorViewModelBinding = assetErrorViewModelBinding;
    this.loadingViewModelBinding = loadingViewModelBinding;
    this.noInternetConnectionSticky = noInternetConnectionSticky;
    this.webViewContainer = webViewContainer;
  }
}
