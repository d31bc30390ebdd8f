/*
 * Gives callers three ways to get the binding for empty_view_with_top_description: inflate the
 * layout into a parent, inflate it on its own, or bind a view already inflated from it. Each path
 * goes through ViewDataBinding with the default binding component, which picks the concrete class
 * for the layout id. The class declares no view fields, so callers reach only the root through it.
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
 * The empty view with a top description (layout empty_view_with_top_description).
 */
public abstract class EmptyViewDetailedBinding extends ViewDataBinding {

    protected EmptyViewDetailedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyViewDetailedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EmptyViewDetailedBinding>inflateInternal(inflater, R.layout.empty_view_with_top_description, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewDetailedBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back detached, and any layout
        // attributes on it that need a parent are not applied.
        return ViewDataBinding.<EmptyViewDetailedBinding>inflateInternal(inflater, R.layout.empty_view_with_top_description, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewDetailedBinding bind(@NonNull View view) {
        return (EmptyViewDetailedBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_view_with_top_description);
    }
}
