package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

/**
 * The views of layout/in_app_webview_fragment: the web view and the frame its full-screen video goes to, the error
 * panel's refresh button, and the offline-hub message with its second action.
 */
public abstract class InAppWebviewFragmentBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout customViewContainer;
    @NonNull
    public final ErrorView errorView;
    @NonNull
    public final ErrorLayout errorLayout;
    @NonNull
    public final AdvancedWebView webview;

    protected InAppWebviewFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout customViewContainer, View refreshButton, TextView messageView, TextView retryView,
            AdvancedWebView webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customViewContainer = customViewContainer;
        this.errorView = new ErrorView(refreshButton);
        this.errorLayout = new ErrorLayout(messageView, retryView);
        this.webview = webview;
    }

    /** The error panel's button that loads the page again. */
    public static final class ErrorView {
        @NonNull
        public final View refreshButton;

        ErrorView(View refreshButton) {
            this.refreshButton = refreshButton;
        }
    }

    /** The offline-hub error's message and the text of its second action (the offline assets page). */
    public static final class ErrorLayout {
        @NonNull
        public final TextView messageView;
        @NonNull
        public final TextView retryView;

        ErrorLayout(TextView messageView, TextView retryView) {
            this.messageView = messageView;
            this.retryView = retryView;
        }
    }
}
