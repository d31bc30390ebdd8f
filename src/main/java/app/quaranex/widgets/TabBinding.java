/*
 * Exposes the layout's tabLayout as a final field and gives factories that inflate
 * tablayout_with_divider or bind an existing root of it, using DataBindingUtil's default
 * component. The library builds the registered subclass, whose constructor finds the TabLayout and
 * passes it here.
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
 * The tab row with its divider (layout tablayout_with_divider).
 */
public abstract class TabBinding extends ViewDataBinding {

    @NonNull
    public final com.google.android.material.tabs.TabLayout tabLayout;

    /**
     * tabLayout comes from the subclass after the view tree has been mapped, and it is set only
     * once.
     */
    protected TabBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.tabs.TabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<TabBinding>inflateInternal(inflater, R.layout.tablayout_with_divider, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TabBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<TabBinding>inflateInternal(inflater, R.layout.tablayout_with_divider, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only for a view inflated from tablayout_with_divider.
     */
    public static TabBinding bind(@NonNull View view) {
        return (TabBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tablayout_with_divider);
    }
}
