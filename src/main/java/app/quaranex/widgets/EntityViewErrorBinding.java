/*
 * Binding for entity_view_error that adds no fields of its own. It passes the image, retry and
 * text views up to ErrorViewBinding, so code holding an ErrorViewBinding can use it. The static
 * methods inflate or bind the layout through ViewDataBinding and the default component, then cast
 * the result to this type.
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
 * The error view included by entity screens (layout entity_view_error), an ErrorViewBinding as esign's screen casts it.
 */
public abstract class EntityViewErrorBinding extends ErrorViewBinding {

    protected EntityViewErrorBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView baseErrorViewImage, AppCompatTextView baseErrorViewRetry,
            AppCompatTextView baseErrorViewText) {
        // The parent takes image, then retry, then text; a subclass must pass its views in that
        // order, whatever order their ids have.
        super(_bindingComponent, _root, _localFieldCount, baseErrorViewImage, baseErrorViewRetry, baseErrorViewText);
    }

    @NonNull
    public static EntityViewErrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EntityViewErrorBinding>inflateInternal(inflater, R.layout.entity_view_error, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EntityViewErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<EntityViewErrorBinding>inflateInternal(inflater, R.layout.entity_view_error, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EntityViewErrorBinding bind(@NonNull View view) {
        // Binds a view inflated from entity_view_error, looked up by that layout id.
        return (EntityViewErrorBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.entity_view_error);
    }
}
