/*
 * Holds the views of a coaching dashboard layout as final public references: the app bar,
 * collapsing toolbar, title, tab strip, swipe-refresh container, pager, and the included error and
 * loading layouts. It also keeps the review type variable that a concrete subclass stores and
 * binds. A subclass finds the views, passes them up once through the constructor, and implements
 * setReviewType to record the value and schedule a rebind.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.caltavik.felix.coaching.dashboard.beans.CoachingSession;

import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;

public abstract class CoachingDashboardBaseBinding extends ViewDataBinding {

    public final AppBarLayout mAppBar;
    public final CollapsingToolbarLayout mCollapsingToolbar;
    public final CoordinatorLayout mCoordinator;
    public final EntityViewErrorBinding mErrorBinding;
    public final LoadingViewBinding mLoadingBinding;
    public final SwipeRefreshLayout mRefreshLayout;
    public final TabBinding mTabsBinding;
    public final AppCompatTextView mTitle;
    public final Toolbar mToolbar;
    /**
     * Written by the subclass's setReviewType and read during its binding pass; it starts as null
     * until a review type is set.
     */
    protected CoachingSession.ReviewType mReviewType;
    public final ViewPager2 mViewPager;

    /**
     * A subclass must pass the views in this parameter order, which runs from title to view pager
     * and differs from the field order. _localFieldCount is the number of observed fields the base
     * class tracks; the concrete subclass passes 3, one for each included binding.
     */
    protected CoachingDashboardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView title, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
        CoordinatorLayout coordinator, EntityViewErrorBinding errorBinding,
        TabBinding tabsBinding, LoadingViewBinding loadingBinding,
        SwipeRefreshLayout refreshLayout, Toolbar toolbar, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mAppBar = appBar;
        this.mCollapsingToolbar = collapsingToolbar;
        this.mCoordinator = coordinator;
        this.mErrorBinding = errorBinding;
        this.mTabsBinding = tabsBinding;
        this.mLoadingBinding = loadingBinding;
        this.mRefreshLayout = refreshLayout;
        this.mToolbar = toolbar;
        this.mViewPager = viewPager;
    }

    public abstract void setReviewType(CoachingSession.ReviewType reviewType);
}
