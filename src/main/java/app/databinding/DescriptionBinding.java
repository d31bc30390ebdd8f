/*
 * Abstract binding base for a one-text-view layout: a subclass constructor passes in the
 * AppCompatTextView, and the protected item field holds the DescriptionRow that a subclass binds
 * into it.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import certification.rows.DescriptionRow;

public abstract class DescriptionBinding extends ViewDataBinding {

    // Views
    public final AppCompatTextView textView;

    protected DescriptionRow item;

    protected DescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
