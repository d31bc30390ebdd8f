/*
 * Offers only factories: inflating permission_screen, under a parent or alone, or binding a view
 * already inflated from it, all with DataBindingUtil's default component. It declares no view
 * fields, so callers reach views through getRoot.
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
 * The permission request screen (layout permission_screen).
 */
public abstract class PermissionBinding extends ViewDataBinding {

    protected PermissionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the new view is added to root; with false, root is used only for
        // layout parameters.
        return ViewDataBinding.<PermissionBinding>inflateInternal(inflater, R.layout.permission_screen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<PermissionBinding>inflateInternal(inflater, R.layout.permission_screen, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static PermissionBinding bind(@NonNull View view) {
        // view must be the root of a permission_screen inflation for the cast to hold.
        return (PermissionBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.permission_screen);
    }
}
