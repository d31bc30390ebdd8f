/*
 * Declares the dashboard row's three views and its two variables, item and adapter; a concrete
 * subclass implements the setters and does the binding. inflate goes through DataBindingUtil,
 * which picks the binding class mapped to the layout and returns it as this type.
 */
package com.caltavik.readiness.dashboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.dashboard2.DashboardAdapter;
import app.dashboard2.DashboardItemData;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.readiness.dashboard.R;

/**
 * The data-binding class of layout/view_dashboard_item: one dashboard row, its title, its "see all"
 * link and the list of its children. Variables: item (the row) and adapter (the row's adapter).
 */
public abstract class ViewDashboardItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView dashboardItemTitle;

    @NonNull
    public final TextView dashboardItemSeeAll;

    /**
     * The list of the row's children; this class only holds the view.
     */
    @NonNull
    public final MTRecyclerView dashboardItemRecyclerView;

    /**
     * Set through the subclass's setItem and setAdapter; both may be null.
     */
    @Nullable
    protected DashboardItemData mItem;

    @Nullable
    protected DashboardAdapter mAdapter;

    protected ViewDashboardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView dashboardItemTitle, TextView dashboardItemSeeAll, MTRecyclerView dashboardItemRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardItemTitle = dashboardItemTitle;
        this.dashboardItemSeeAll = dashboardItemSeeAll;
        this.dashboardItemRecyclerView = dashboardItemRecyclerView;
    }

    public abstract void setItem(@Nullable DashboardItemData item);

    public abstract void setAdapter(@Nullable DashboardAdapter adapter);

    @NonNull
    public static ViewDashboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // No binding component is passed, so the default one is used. attachToRoot decides whether
        // the inflated row is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.view_dashboard_item, root, attachToRoot);
    }
}
