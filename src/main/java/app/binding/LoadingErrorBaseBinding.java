/*
 * Holds final references to the five views of a loading-and-error layout: the data text view, the
 * error container with its message and retry text, and the loading container. The subclass fills
 * them once through the constructor.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingErrorBaseBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseErrorViewRetry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseErrorViewText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dataContainerView;
    @NonNull
    public final android.widget.LinearLayout errorContainerView;
    @NonNull
    public final android.widget.LinearLayout loadingContainerView;

    /**
     * Three arguments are AppCompatTextViews and two are LinearLayouts, so only their order keeps
     * the retry, message and data text views apart.
     */
    protected LoadingErrorBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatTextView baseErrorViewRetry
            , androidx.appcompat.widget.AppCompatTextView baseErrorViewText
            , androidx.appcompat.widget.AppCompatTextView dataContainerView
            , android.widget.LinearLayout errorContainerView
            , android.widget.LinearLayout loadingContainerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorViewRetry = baseErrorViewRetry;
        this.baseErrorViewText = baseErrorViewText;
        this.dataContainerView = dataContainerView;
        this.errorContainerView = errorContainerView;
        this.loadingContainerView = loadingContainerView;
    }
}
