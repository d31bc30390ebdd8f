/*
 * Base binding for an image viewer fragment layout. It exposes a progress bar, a content
 * container, a PhotoView, an image list, an album count text, a full-screen button and an included
 * retry-screen binding as public final fields, and holds an ImageViewerViewModel that the
 * implementation sets.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.caltavik.android.modules.content.media.image.ImageViewerViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class ImageViewerFragmentBinding extends ViewDataBinding {
    public final AppCompatTextView albumCountTextView;
    public final AppCompatImageButton fullScreenButton;
    public final MTRecyclerView imageRecyclerView;
    public final PhotoView imageView;
    public final ProgressBar progressBar;
    public final ErrorStateBinding retryScreen;
    public final LinearLayout viewData;
    protected ImageViewerViewModel viewModel;

    /**
     * The arguments come in a fixed order (count text, button, list, photo, progress, container,
     * retry) that differs from the field order; the implementation passes them from its slot array
     * in this order.
     */
    protected ImageViewerFragmentBinding(Object obj, View view, int i, AppCompatTextView appCompatTextView, AppCompatImageButton appCompatImageButton, MTRecyclerView mTRecyclerView, PhotoView photoView, ProgressBar progressBar2, LinearLayout linearLayout, ErrorStateBinding errorStateBinding) {
        super(obj, view, i);
        this.albumCountTextView = appCompatTextView;
        this.fullScreenButton = appCompatImageButton;
        this.imageRecyclerView = mTRecyclerView;
        this.imageView = photoView;
        this.progressBar = progressBar2;
        this.viewData = linearLayout;
        this.retryScreen = errorStateBinding;
    }
}
