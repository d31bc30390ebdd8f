/*
 * Abstract base for a layout made of a root ConstraintLayout, two included child bindings and a
 * web view. All four are final fields set once by the constructor; a subclass finds them and
 * passes them in.
 */
package app.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;

public abstract class EntityViewBaseBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    /**
     * This is a nested binding, not a plain view, so it keeps its own pending state and dirty
     * flags.
     */
    public final EntityViewErrorBinding errorLayout;

    public final EntityEmptyBinding loadingLayout;

    public final WebView webView;

    protected EntityViewBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, EntityViewErrorBinding errorLayout, EntityEmptyBinding loadingLayout, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.errorLayout = errorLayout;
        this.loadingLayout = loadingLayout;
        this.webView = webView;
    }
}
