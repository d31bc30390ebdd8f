/*
 * Has no view fields, only factories that inflate data_binding_sample or bind an existing root of
 * it. Each uses DataBindingUtil's default component and returns the subclass the library registers
 * for that layout.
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
 * The sample list item (layout data_binding_sample).
 */
public abstract class ListItemBinding extends ViewDataBinding {

    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.data_binding_sample, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null as root and false for attaching returns the view unattached and without
        // parent layout parameters.
        return ViewDataBinding.<ListItemBinding>inflateInternal(inflater, R.layout.data_binding_sample, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemBinding bind(@NonNull View view) {
        // The cast holds only when view was inflated from data_binding_sample.
        return (ListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.data_binding_sample);
    }
}
