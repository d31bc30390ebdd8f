/*
 * Exposes a layout's WebView and ProgressBar as final fields and inflates that layout through the
 * data binding runtime. The three-argument inflate supplies DataBindingUtil's default component
 * and delegates to the four-argument form. That form passes R.layout.info_description_webview to
 * inflateInternal and returns the binding created for it.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

public abstract class InfoDescriptionWebviewBinding extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final WebView webView;

    protected InfoDescriptionWebviewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ProgressBar progressBar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public static InfoDescriptionWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InfoDescriptionWebviewBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // attachToRoot follows LayoutInflater rules: when true, the inflated view is added to
        // root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.info_description_webview, root, attachToRoot, component);
    }
}
