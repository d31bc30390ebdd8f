/*
 * Gives the error view layout, with its image, retry button and message, a typed binding. The
 * static inflate and bind methods go through ViewDataBinding with the default binding component
 * and return an instance of this type. The three fields give callers the views, for example to
 * attach a listener to the retry button.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

/**
 * The views and variables of layout/error_view_blue_btn_no_title, which BaseErrorViewBindingImpl binds.
 */
public abstract class BaseErrorViewBinding extends ViewDataBinding {

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView baseErrorViewImage;
    @NonNull
    public final com.google.android.material.button.MaterialButton baseErrorViewRetry;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseErrorViewText;

    protected BaseErrorViewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatImageView baseErrorViewImage, com.google.android.material.button.MaterialButton baseErrorViewRetry, androidx.appcompat.widget.AppCompatTextView baseErrorViewText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorViewImage = baseErrorViewImage;
        this.baseErrorViewRetry = baseErrorViewRetry;
        this.baseErrorViewText = baseErrorViewText;
    }

    /**
     * With a parent and attachToRoot false, the layout is inflated with that parent's layout
     * parameters, but adding the view to it is left to the caller.
     */
    @NonNull
    public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseErrorViewBinding>inflateInternal(inflater, R.layout.error_view_blue_btn_no_title, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root is attached nowhere and the caller must add getRoot()
     * to a container.
     */
    @NonNull
    public static BaseErrorViewBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<BaseErrorViewBinding>inflateInternal(inflater, R.layout.error_view_blue_btn_no_title, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For a view that already holds this layout; the cast assumes the binding found for it is of
     * this type.
     */
    public static BaseErrorViewBinding bind(@NonNull View view) {
        return (BaseErrorViewBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.error_view_blue_btn_no_title);
    }
}
