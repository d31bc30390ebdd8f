/*
 * Exposes the message text and the retry MaterialButton of error_view_blue_btn as public final
 * fields, which callers fill and wire directly. The concrete class finds both by id and passes
 * them to the protected constructor. The static inflate and bind methods build that class through
 * ViewDataBinding with the layout id and the default component.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

/**
 * The error view with a blue button (layout error_view_blue_btn).
 */
public abstract class ErrorViewBlueBtnBinding extends ViewDataBinding {

    /**
     * Set once from the view matched by the baseErrorViewMessage id; callers write the error text
     * here.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView baseErrorViewMessage;

    /**
     * A MaterialButton, not a plain text view, so callers can use the Material button API on it.
     */
    @NonNull
    public final com.google.android.material.button.MaterialButton baseErrorViewRetry;

    protected ErrorViewBlueBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
            androidx.appcompat.widget.AppCompatTextView baseErrorViewMessage,
            com.google.android.material.button.MaterialButton baseErrorViewRetry) {
        super(_bindingComponent, _root, _localFieldCount);
        this.baseErrorViewMessage = baseErrorViewMessage;
        this.baseErrorViewRetry = baseErrorViewRetry;
    }

    @NonNull
    public static ErrorViewBlueBtnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ErrorViewBlueBtnBinding>inflateInternal(inflater, R.layout.error_view_blue_btn, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorViewBlueBtnBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached, without layout attributes that need a parent.
        return ViewDataBinding.<ErrorViewBlueBtnBinding>inflateInternal(inflater, R.layout.error_view_blue_btn, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorViewBlueBtnBinding bind(@NonNull View view) {
        return (ErrorViewBlueBtnBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.error_view_blue_btn);
    }
}
