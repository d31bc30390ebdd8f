/*
 * Holds the web view screen's handles: the web view itself and the bindings of its included error
 * and loading layouts, all final and set once by the constructor.
 */
package app.asset.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import im.delight.android.webview.AdvancedWebView;

public abstract class WebViewBinding extends ViewDataBinding {

    public final AdvancedWebView webView;
    /**
     * Both includes are exposed as their own bindings, so their views and variables are reached
     * through these fields.
     */
    public final ErrorViewWithDashboardBinding errorView;
    public final LoadingViewBinding loadingView;

    protected WebViewBinding(Object _bindingComponent, View _root
            , int _localFieldCount, im.delight.android.webview.AdvancedWebView webView
            , app.quaranex.widgets.ErrorViewWithDashboardBinding errorView
            , app.quaranex.widgets.LoadingViewBinding loadingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webView = webView;
        this.errorView = errorView;
        this.loadingView = loadingView;
    }

}
