/*
 * Declares the binding for the subscription confirmation view, layout series_subscription_success,
 * with one Integer variable, count. Subclasses keep it in mCount through setCount, and getCount
 * reads it back. The static methods inflate the layout or bind an inflated view through
 * ViewDataBinding with the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.program.R;

/**
 * The snackbar view that confirms a series subscription (layout series_subscription_success).
 */
public abstract class SubscriptionSuccessBinding extends ViewDataBinding {

    /**
     * Null until setCount runs. getCount returns it boxed, so null passes through to the caller.
     */
    @Nullable
    protected java.lang.Integer mCount;

    /**
     * The layout has no view fields, so only the local field count reaches ViewDataBinding.
     */
    protected SubscriptionSuccessBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCount(@Nullable java.lang.Integer count);

    @Nullable
    public java.lang.Integer getCount() {
        return mCount;
    }

    @NonNull
    public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root or only takes layout
        // parameters from it.
        return ViewDataBinding.<SubscriptionSuccessBinding>inflateInternal(inflater, R.layout.series_subscription_success, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscriptionSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<SubscriptionSuccessBinding>inflateInternal(inflater, R.layout.series_subscription_success, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from series_subscription_success and casts the result to this
     * class.
     */
    public static SubscriptionSuccessBinding bind(@NonNull View view) {
        return (SubscriptionSuccessBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.series_subscription_success);
    }
}
