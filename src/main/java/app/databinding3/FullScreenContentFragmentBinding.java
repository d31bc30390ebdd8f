/*
 * Base binding for the full-screen content fragment layout, holding a supported-document view, a
 * zoomable PhotoView and an image view as public final fields. Callers obtain an instance through
 * the static inflate methods, which inflate R.layout.full_screen_content_fragment and cast the
 * result to this type.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView;
import com.caltavik.content.R;

public abstract class FullScreenContentFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView imageView;
    public final PhotoView photoView;
    public final SupportedDocumentView supportedDocumentView;

    protected FullScreenContentFragmentBinding(Object obj, View view, int i, AppCompatImageView appCompatImageView, PhotoView photoView2, SupportedDocumentView supportedDocumentView2) {
        super(obj, view, i);
        this.imageView = appCompatImageView;
        this.photoView = photoView2;
        this.supportedDocumentView = supportedDocumentView2;
    }

    /**
     * Uses the default DataBindingComponent; z is passed through to the inflater as the
     * attach-to-parent flag.
     */
    public static FullScreenContentFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FullScreenContentFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (FullScreenContentFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.full_screen_content_fragment, viewGroup, z, obj);
    }
}
