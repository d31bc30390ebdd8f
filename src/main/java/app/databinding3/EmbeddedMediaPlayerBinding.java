/*
 * Declares typed handles to the embedded_media_player layout: a web view, a progress bar, video
 * and non-video containers, an empty view, the scormUnsupportedTv text view, and an included retry
 * screen exposed as its own ErrorStateBinding. inflate takes no parent view, so the layout is
 * always inflated with a null root and attachToRoot false, and callers must add the returned root
 * themselves. Concrete subclasses such as EmbeddedMediaPlayerBindingImpl pass the views in through
 * the protected constructor.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.quaranex.widgets.ErrorStateBinding;
import com.caltavik.android.modules.content.media.embded.webview.VideoEnabledWebView;
import com.caltavik.content.R;

public abstract class EmbeddedMediaPlayerBinding extends androidx.databinding.ViewDataBinding {
    /**
     * This is the binding of the included retry layout, not a View. Its views are reached through
     * it, and EmbeddedMediaPlayerBindingImpl invalidates and executes it together with this
     * binding.
     */
    @NonNull
    public final ErrorStateBinding retryScreen;
    @NonNull
    public final ProgressBar contentProgress;
    @NonNull
    public final RelativeLayout nonVideoLayout;
    @NonNull
    public final RelativeLayout videoLayout;
    @NonNull
    public final LinearLayout emptyView;
    @NonNull
    public final AppCompatTextView scormUnsupportedTv;
    @NonNull
    public final VideoEnabledWebView webView;

    /**
     * The parameter order differs from the field declaration order, so subclasses must pass views
     * in exactly this order.
     */
    protected EmbeddedMediaPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressBar contentProgress, LinearLayout emptyView, RelativeLayout nonVideoLayout
            , AppCompatTextView scormUnsupportedTv, RelativeLayout videoLayout, ErrorStateBinding retryScreen
            , VideoEnabledWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentProgress = contentProgress;
        this.emptyView = emptyView;
        this.nonVideoLayout = nonVideoLayout;
        this.scormUnsupportedTv = scormUnsupportedTv;
        this.videoLayout = videoLayout;
        this.retryScreen = retryScreen;
        this.webView = webView;
    }

    /**
     * Delegates to the overload below with DataBindingUtil's default component.
     */
    @NonNull
    public static EmbeddedMediaPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * The null root and false attachToRoot are hard-coded, so this call never attaches the result
     * to a parent.
     */
    @Deprecated
    @NonNull
    public static EmbeddedMediaPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<EmbeddedMediaPlayerBinding>inflateInternal(inflater, R.layout.embedded_media_player, null, false, component);
    }
}
