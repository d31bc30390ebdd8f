/*
 * Holds the views of a screen's data binding: a web view, a loading frame and an error panel, with
 * the panel's five views grouped in ErrorState. A subclass passes all three in through the
 * constructor. The constructor hands the binding component, root and local field count to
 * ViewDataBinding and keeps the views in final public fields, which callers read directly.
 */
package bindings;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * The binding of the instructor-led module's screen (layout/entity_ilt_fragment): the module's page in a web view,
 * the loading frame over it and the error panel with its retry.
 */
public abstract class IltFragmentBinding extends ViewDataBinding {
    @NonNull
    public final im.delight.android.webview.AdvancedWebView webView;
    @NonNull
    public final FrameLayout loadingFrame;
    @NonNull
    public final ErrorState errorState;

    /**
     * The constructor does no lookup or null check of its own, so callers must pass views already
     * found in the root.
     */
    protected IltFragmentBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
            im.delight.android.webview.AdvancedWebView webView, FrameLayout loadingFrame, ErrorState errorState) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
        this.loadingFrame = loadingFrame;
        this.errorState = errorState;
    }

    /** The error panel's views. */
    public static final class ErrorState {
        @NonNull
        public final View rootLayout;
        @NonNull
        public final ImageView retryIcon;
        @NonNull
        public final TextView errorDescription;
        @NonNull
        public final View retryButton;
        @NonNull
        public final ProgressBar retryProgress;

        /**
         * ErrorState only stores the five views it is given; finding them in the panel's layout is
         * the caller's job.
         */
        public ErrorState(View rootLayout, ImageView retryIcon, TextView errorDescription, View retryButton,
                ProgressBar retryProgress) {
            this.rootLayout = rootLayout;
            this.retryIcon = retryIcon;
            this.errorDescription = errorDescription;
            this.retryButton = retryButton;
            this.retryProgress = retryProgress;
        }
    }
}
