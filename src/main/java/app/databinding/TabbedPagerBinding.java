/*
 * Declares the series home binding for layout home_series_fragment. It has two final fields, both
 * handed in by a subclass: the tab strip, which is itself a TabBinding from an included layout,
 * and a ViewPager2. It has no variables. The inflate and bind methods go through ViewDataBinding
 * with the default binding component.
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
 * The series home: its tabs and their pager (layout home_series_fragment).
 */
public abstract class TabbedPagerBinding extends ViewDataBinding {

    /**
     * A child binding of the included tab layout, not a plain view, so its own views are reached
     * through it.
     */
    @NonNull
    public final app.quaranex.widgets.TabBinding frameLayout;

    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * Stores both references as given. The subclass decides how many local fields it observes.
     */
    protected TabbedPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, app.quaranex.widgets.TabBinding frameLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated home is added to root. With false, root only
        // supplies layout parameters.
        return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, R.layout.home_series_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabbedPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TabbedPagerBinding>inflateInternal(inflater, R.layout.home_series_fragment, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from home_series_fragment and casts the result to this class.
     */
    public static TabbedPagerBinding bind(@NonNull View view) {
        return (TabbedPagerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_series_fragment);
    }
}
