/*
 * Declares the views of an error layout as final fields set once by the constructor: an image, a
 * retry text and a message text. A ViewDataBinding subclass fills them after locating those views
 * in the inflated root.
 */
package app.quaranex.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ErrorViewBinding extends ViewDataBinding {
    public final AppCompatImageView baseErrorViewImage;

    public final AppCompatTextView baseErrorViewRetry;

    public final AppCompatTextView baseErrorViewText;

    /**
     * The three views arrive in image, retry, text order, and subclasses must pass them in that
     * order.
     */
    protected ErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView baseErrorViewImage, AppCompatTextView baseErrorViewRetry,
            AppCompatTextView baseErrorViewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorViewImage = baseErrorViewImage;
        this.baseErrorViewRetry = baseErrorViewRetry;
        this.baseErrorViewText = baseErrorViewText;
    }
}
