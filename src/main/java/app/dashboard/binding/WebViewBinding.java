/*
 * Abstract data-binding base for the web view screen. It holds the data and web view containers, a
 * sticky view, the swipe refresh layout and two included layout bindings as final fields.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quaranex.widgets.ErrorViewBlueBtnBinding;
import app.quaranex.widgets.LoadingViewBinding;

import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;

public abstract class WebViewBinding extends ViewDataBinding {

  public final FrameLayout dataContainerView;

  public final FrameLayout webViewContainer;

  /**
   * Holds an ErrorViewBlueBtnBinding, which the subclass fills from the error_view_blue_btn
   * include.
   */
  public final ErrorViewBlueBtnBinding loadingView;

  /**
   * Holds a LoadingViewBinding, which the subclass fills from the loading_view include.
   */
  public final LoadingViewBinding errorView;

  public final DashboardWebViewSticky stickyView;

  /**
   * The root view of this layout, which is slot 0 in the subclass's mapping.
   */
  public final SwipeRefreshLayout swipeRefreshLayout;

  protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout dataContainerView, FrameLayout webViewContainer, ErrorViewBlueBtnBinding loadingView,
      LoadingViewBinding errorView, DashboardWebViewSticky stickyView, SwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataContainerView = dataContainerView;
    this.webViewContainer = webViewContainer;
    this.loadingView = loadingView;
    this.errorView = errorView;
    this.stickyView = stickyView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }
}
