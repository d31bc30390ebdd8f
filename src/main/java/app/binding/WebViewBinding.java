/*
 * Abstract binding base for a web page screen, exposing a progress bar, an included error-state
 * binding and an AdvancedWebView as final public fields. The constructor forwards the component,
 * root and observable-field count to ViewDataBinding and stores the three as given; the class has
 * no variables or binding logic.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;
import app.quaranex.widgets.ErrorStateBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;
    public final ErrorStateBinding pageHolder;
    public final AdvancedWebView webView;
    protected WebViewBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
             ProgressBar progressBar,             ErrorStateBinding pageHolder,             AdvancedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.pageHolder = pageHolder;
        this.webView = webView;
    }
}
