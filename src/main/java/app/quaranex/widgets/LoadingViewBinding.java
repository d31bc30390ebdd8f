/*
 * Holds a loading layout's root ConstraintLayout, its message text and its ProgressBar as final
 * fields. A subclass supplies them once through the constructor, so callers can reach those views
 * directly.
 */
package app.quaranex.widgets;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class LoadingViewBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final AppCompatTextView loadingText;

    public final ProgressBar progressBar;

    /**
     * Views are taken in root, text, progress bar order.
     */
    protected LoadingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, AppCompatTextView loadingText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.loadingText = loadingText;
        this.progressBar = progressBar;
    }
}
