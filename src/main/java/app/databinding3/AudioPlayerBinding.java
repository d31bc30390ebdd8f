/*
 * Base binding for an audio player layout: it exposes a frame container and an included
 * retry-screen binding as public final views, and holds an audio view model that the
 * implementation assigns.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import com.caltavik.android.modules.content.media.audio.AudioViewModel;

public abstract class AudioPlayerBinding extends ViewDataBinding {
    public final FrameLayout frameContainer;
    public final ErrorStateBinding retryScreen;
    protected AudioViewModel viewModel;

    protected AudioPlayerBinding(Object obj, View view, int i, FrameLayout frameLayout, ErrorStateBinding errorStateBinding) {
        super(obj, view, i);
        this.frameContainer = frameLayout;
        this.retryScreen = errorStateBinding;
    }
}
