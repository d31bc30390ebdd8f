/*
 * Abstract binding base that exposes three text views (title, subtitle and footer) as final public
 * fields. Its constructor forwards the component, root and observable-field count to
 * ViewDataBinding and stores the views, leaving variables and binding logic to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextViewsBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView footerText;
    protected TextViewsBinding(@Nullable Object _bindingComponent, @NonNull View _root, int _localFieldCount,
             AppCompatTextView titleText,             AppCompatTextView subtitleText,             AppCompatTextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }
}
