/*
 * Entry points for the binding of entity_view_empty: two inflate overloads, with or without a
 * parent, and a bind for a view already inflated from that layout. All three go through
 * ViewDataBinding with the default component and the layout id, then return the result as this
 * type. No view fields are declared, so the binding exposes only its root.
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
 * The empty view included by entity screens (layout entity_view_empty).
 */
public abstract class EmptyViewSimpleBinding extends ViewDataBinding {

    protected EmptyViewSimpleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static EmptyViewSimpleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EmptyViewSimpleBinding>inflateInternal(inflater, R.layout.entity_view_empty, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyViewSimpleBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null and false inflates the layout unattached; the caller must add the root to a
        // parent itself.
        return ViewDataBinding.<EmptyViewSimpleBinding>inflateInternal(inflater, R.layout.entity_view_empty, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static EmptyViewSimpleBinding bind(@NonNull View view) {
        return (EmptyViewSimpleBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.entity_view_empty);
    }
}
