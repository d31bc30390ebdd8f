/*
 * Exposes the image, title text and body text views of empty_view_v2 as public final fields, so
 * callers set their content directly instead of through variables. The concrete class passes in
 * the views it found by id through the protected constructor. The static inflate and bind methods
 * reach that class through ViewDataBinding and the default component.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/**
 * The empty view with a title (layout empty_view_v2).
 */
public abstract class EmptyViewWithTitleBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the views matched by id; they do not change for the life of
     * the binding.
     */
    @NonNull
    public final AppCompatImageView baseEmptyViewImage;
    @NonNull
    public final AppCompatTextView baseEmptyViewTitleText;
    @NonNull
    public final AppCompatTextView baseEmptyViewText;

    protected EmptyViewWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView baseEmptyViewImage, AppCompatTextView baseEmptyViewTitleText, AppCompatTextView baseEmptyViewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseEmptyViewImage = baseEmptyViewImage;
        this.baseEmptyViewTitleText = baseEmptyViewTitleText;
        this.baseEmptyViewText = baseEmptyViewText;
    }

    @NonNull
    public static EmptyViewWithTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EmptyViewWithTitleBinding>inflateInternal(inflater, R.layout.empty_view_v2, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewWithTitleBinding inflate(@NonNull LayoutInflater inflater) {
        // The returned root is unattached; the caller adds it to a parent.
        return ViewDataBinding.<EmptyViewWithTitleBinding>inflateInternal(inflater, R.layout.empty_view_v2, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewWithTitleBinding bind(@NonNull View view) {
        return (EmptyViewWithTitleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_view_v2);
    }
}
