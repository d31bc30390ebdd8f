/*
 * Declares a retry layout binding that exposes a generic retry view and its text label as final
 * fields, set once by a subclass through the constructor, view first and text second.
 */
package app.quaranex.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class RetryViewBinding extends ViewDataBinding {
    public final View retryView;

    public final AppCompatTextView retryText;

    protected RetryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View retryView, AppCompatTextView retryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryView = retryView;
        this.retryText = retryText;
    }
}
