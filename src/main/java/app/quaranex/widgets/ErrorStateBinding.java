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
 * The retry screen shown when content fails to load (layout retry_screen).
 */
public abstract class ErrorStateBinding extends ViewDataBinding {

    protected ErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.retry_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ErrorStateBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ErrorStateBinding>inflateInternal(inflater, R.layout.retry_screen, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ErrorStateBinding bind(@NonNull View view) {
        return (ErrorStateBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.retry_screen);
    }
}
