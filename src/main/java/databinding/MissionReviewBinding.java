/*
 * Declares the dashboard's three views as final fields that a subclass sets from its slot array.
 * It adds no variables, binding logic or static factories.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The views of layout/mission_review_fragment, the reviewer's mission dashboard. The binder made for the layout is
 * MissionReviewBindingImpl.
 */
public abstract class MissionReviewBinding extends ViewDataBinding {

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final MTRecyclerView reviewsRecyclerview;

    @NonNull
    public final BadgeFloatingButton filterButton;

    /**
     * localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
     * from it.
     */
    protected MissionReviewBinding(Object bindingComponent, View root, int localFieldCount, SwipeRefreshLayout swipeRefresh,
                                   MTRecyclerView reviewsRecyclerview, BadgeFloatingButton filterButton) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.reviewsRecyclerview = reviewsRecyclerview;
        this.filterButton = filterButton;
    }
}
