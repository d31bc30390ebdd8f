/*
 * Entry points for the binding of entity_view_loading: inflate with or without a parent, or bind
 * an existing view from that layout. Each call passes the layout id and the default component to
 * ViewDataBinding, which builds the concrete class, here EntityViewLoadingBinding. No view fields
 * are declared, so only the root is reachable.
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
 * The loading view included by entity screens (layout entity_view_loading).
 */
public abstract class EntityEmptyBinding extends ViewDataBinding {

    protected EntityEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EntityEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EntityEmptyBinding>inflateInternal(inflater, R.layout.entity_view_loading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EntityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and false attach return the root unattached.
        return ViewDataBinding.<EntityEmptyBinding>inflateInternal(inflater, R.layout.entity_view_loading, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EntityEmptyBinding bind(@NonNull View view) {
        return (EntityEmptyBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.entity_view_loading);
    }
}
