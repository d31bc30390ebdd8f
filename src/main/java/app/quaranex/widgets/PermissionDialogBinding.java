/*
 * Exposes a permission dialog layout's title, description and action texts as final fields and
 * inflates that layout. The short inflate passes DataBindingUtil's default component to the
 * deprecated four-argument form. That form inflates R.layout.layout_permission_dialog through
 * inflateInternal.
 */
package app.quaranex.widgets;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.domain.ui.R;

public abstract class PermissionDialogBinding extends ViewDataBinding {
    public final AppCompatTextView actionText;

    public final AppCompatTextView descriptionText;

    public final AppCompatTextView titleText;

    /**
     * Views are taken in action, description, title order, the reverse of their slots in the
     * subclass.
     */
    protected PermissionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView actionText, AppCompatTextView descriptionText,
            AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.descriptionText = descriptionText;
        this.titleText = titleText;
    }

    /**
     * The form to call; the four-argument overload is marked deprecated.
     */
    public static PermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionDialogBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.layout_permission_dialog, root, attachToRoot, component);
    }
}
