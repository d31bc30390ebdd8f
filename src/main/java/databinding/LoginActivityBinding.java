/*
 * Declares the three views of the login activity layout and the static ways to get a binding for
 * it. A subclass supplies the views from its slots. The inflate methods pass activity_login and
 * the default component to the data-binding library, and bind wraps an already inflated view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.login.R;

/**
 * The views of layout/activity_login: the toolbar LoginActivity sets as its action bar and the
 * login navigation host.
 */
public abstract class LoginActivityBinding extends ViewDataBinding {
    @NonNull
    public final FragmentContainerView loginNavigationFragment;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The fields are final, set once from the views the subclass casts out of its slot array.
     */
    protected LoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FragmentContainerView loginNavigationFragment, LinearLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginNavigationFragment = loginNavigationFragment;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The root is attached to root only when attachToRoot is true.
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving the caller to place the root view.
        return ViewDataBinding.<LoginActivityBinding>inflateInternal(inflater, R.layout.activity_login, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static LoginActivityBinding bind(@NonNull View view) {
        return (LoginActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_login);
    }
}
