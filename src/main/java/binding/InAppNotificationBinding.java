/*
 * Holds the two image views of the in-app notification layout and inflates that layout through
 * DataBindingUtil. DataBindingUtil returns the binder registered for the layout, typed here as
 * this abstract class. Subclasses pass the views found in the layout to the protected constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

/**
 * The views of layout/in_app_notification, the campaign banner: its image and its close button.
 * The binder made for the layout is app.binding.InAppNotificationBinding.
 */
public abstract class InAppNotificationBinding extends ViewDataBinding {

    @NonNull
    public final ImageView inAppIV;

    @NonNull
    public final ImageView closeButton;

    protected InAppNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                       ImageView inAppIV, ImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inAppIV = inAppIV;
        this.closeButton = closeButton;
    }

    @NonNull
    public static InAppNotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                   boolean attachToRoot) {
        // DataBindingUtil chooses the binding class from the layout id; with attachToRoot false,
        // root supplies only layout parameters and the view is not added to it.
        return DataBindingUtil.inflate(inflater, R.layout.in_app_notification, root, attachToRoot);
    }
}
