/*
 * Holds typed, final references to the dashboard layout's views and two nullable count variables
 * whose setters are abstract. DashboardBindingImpl finds each view in the inflated tree and passes
 * them to the constructor in parameter order. When its bindings run, it formats the two counts
 * into the offline-hubs and offline-assets title views. The fields are assigned once in the
 * constructor, so any view handle can be read right after construction.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.LoadingViewBinding;
import com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class DashboardBinding extends ViewDataBinding {

    public final DashboardWebViewSticky stickyWebView;
    public final Group dataGroup;
    public final View emptyView;
    public final ConstraintLayout hubsLayout;
    public final AppCompatButton hubsSeeAllButton;
    public final AppCompatButton hubsSeeLessButton;
    public final AppCompatTextView offlineHubsTitle;
    /**
     * An included layout's own binding rather than a View; its views are reached through it, and
     * the implementing class invalidates and executes it together with this binding.
     */
    public final LoadingViewBinding loadingView;
    public final MTRecyclerView offlineAssetsList;
    public final MTRecyclerView offlineHubsList;
    public final NestedScrollView scrollView;
    public final AppCompatButton seeAllButton;
    public final AppCompatTextView offlineAssetsTitle;

    /**
     * Every view arrives already resolved; DashboardBindingImpl casts them from the array that
     * mapBindings fills, so a slot holding the wrong view type fails with a ClassCastException
     * during construction.
     */
    protected DashboardBinding(Object _bindingComponent, View _root
            , int _localFieldCount, com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky stickyWebView
            , androidx.constraintlayout.widget.Group dataGroup, android.view.View emptyView
            , androidx.constraintlayout.widget.ConstraintLayout hubsLayout
            , androidx.appcompat.widget.AppCompatButton hubsSeeAllButton
            , androidx.appcompat.widget.AppCompatButton hubsSeeLessButton
            , androidx.appcompat.widget.AppCompatTextView offlineHubsTitle
            , LoadingViewBinding loadingView
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView offlineAssetsList
            , com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView offlineHubsList
            , androidx.core.widget.NestedScrollView scrollView
            , androidx.appcompat.widget.AppCompatButton seeAllButton
            , androidx.appcompat.widget.AppCompatTextView offlineAssetsTitle) {
        // The local field count tells the base class how many observed objects to track; the
        // implementation passes 1, for the included loading view.
        super(_bindingComponent, _root, _localFieldCount);
        this.stickyWebView = stickyWebView;
        this.dataGroup = dataGroup;
        this.emptyView = emptyView;
        this.hubsLayout = hubsLayout;
        this.hubsSeeAllButton = hubsSeeAllButton;
        this.hubsSeeLessButton = hubsSeeLessButton;
        this.offlineHubsTitle = offlineHubsTitle;
        this.loadingView = loadingView;
        this.offlineAssetsList = offlineAssetsList;
        this.offlineHubsList = offlineHubsList;
        this.scrollView = scrollView;
        this.seeAllButton = seeAllButton;
        this.offlineAssetsTitle = offlineAssetsTitle;
    }

    /**
     * Null until a caller sets it; the implementation formats it into the assets title and hands a
     * null value to String.format as is.
     */
    protected Integer offlineAssetsCount;

    public abstract void setOfflineAssetsCount(Integer OfflineAssetsCount);

    protected Integer offlineHubsCount;

    public abstract void setOfflineHubsCount(Integer OfflineHubsCount);
}
