/*
 * Gives typed ways to inflate or bind the empty_view_with_button layout. All three go through
 * ViewDataBinding with DataBindingUtil's default component, which builds the concrete binding for
 * the layout. The class declares no views or variables of its own.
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
 * The empty view with an action button (layout empty_view_with_button).
 */
public abstract class EmptyViewActionBinding extends ViewDataBinding {

    /**
     * There are no views or variables to store, so the constructor only forwards its arguments.
     */
    protected EmptyViewActionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters.
     */
    @NonNull
    public static EmptyViewActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<EmptyViewActionBinding>inflateInternal(inflater, R.layout.empty_view_with_button, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the three-argument inflate with no root and attachToRoot false, so the view is left
     * unattached.
     */
    @NonNull
    public static EmptyViewActionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<EmptyViewActionBinding>inflateInternal(inflater, R.layout.empty_view_with_button, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from empty_view_with_button without inflating it again, and
     * casts the result to this type.
     */
    public static EmptyViewActionBinding bind(@NonNull View view) {
        return (EmptyViewActionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.empty_view_with_button);
    }
}
