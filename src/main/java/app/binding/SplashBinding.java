/*
 * Binding base for the splash layout, which exposes no views and no variables; it only supplies
 * the static factories that inflate or bind activity_splash with the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.R;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The views and variables of layout/activity_splash, which ImageBinding binds.
 */
public abstract class SplashBinding extends ViewDataBinding {

    protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        // No view fields are passed, so subclasses only supply the component, root and count of
        // observed fields.
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout is attached to root only when attachToRoot is true; otherwise root gives
        // layout params.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.activity_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // The view has no parent, so the caller must set layout params when adding it.
        return ViewDataBinding.<SplashBinding>inflateInternal(inflater, R.layout.activity_splash, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static SplashBinding bind(@NonNull View view) {
        // The view must come from activity_splash; the cast fails if the binding created for it is
        // another type.
        return (SplashBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_splash);
    }
}
