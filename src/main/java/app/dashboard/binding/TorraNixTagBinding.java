/*
 * Holds the views of one featured tag card, an image, a bookmark icon and a name text, plus the
 * tag value object the subclass binds into them.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.dashboard.TorraNixTagVo;

/**
 * Views for one featured category tag. The three view references are fixed at construction.
 * torraNixTag is bindable and may be null.
 */
public abstract class TorraNixTagBinding extends ViewDataBinding {
    /**
     * Filled by the subclass setter, which also schedules the rebind.
     */
    @Bindable
    protected TorraNixTagVo torraNixTag;

    /**
     * The subclass makes it INVISIBLE when the tag has no image.
     */
    @NonNull
    public final AppCompatImageView tagImage;

    @NonNull
    public final AppCompatImageView bookmarkIcon;

    @NonNull
    public final AppCompatTextView tagNameText;

    protected TorraNixTagBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            AppCompatImageView tagImage,
            AppCompatImageView bookmarkIcon,
            AppCompatTextView tagNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tagImage = tagImage;
        this.bookmarkIcon = bookmarkIcon;
        this.tagNameText = tagNameText;
    }

}
