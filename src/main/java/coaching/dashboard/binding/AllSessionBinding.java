/*
 * Abstract view holder for the all-sessions widget: its title text, list, refresh layout, data
 * container and the three included state bindings (empty-with-button, error, loading) are final
 * fields, and it holds the title row item. AllSessionBindingImpl passes in the views from the
 * mapped layout and implements setItem.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import coaching.dashboard.widgets.WidgetTitleRowItem;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class AllSessionBinding extends ViewDataBinding {
    public final LinearLayoutCompat allSessionLayout;
    public final ConstraintLayout dataContainer;
    public final EmptyViewActionBinding emptyViewWithButton;
    public final EntityViewErrorBinding entityViewError;
    public final LoadingViewBinding loadingView;
    /**
     * Written only by setItem; the subclass reads it when binding the title text.
     */
    protected WidgetTitleRowItem mItem;
    public final SwipeRefreshLayout refreshLayout;
    public final AppCompatTextView titleText;
    public final MTRecyclerView upcomingSessionsRecyclerView;

    /**
     * Only stores the references, which the subclass has already located and cast;
     * _localFieldCount tells ViewDataBinding how many observed fields the subclass tracks.
     */
    protected AllSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView titleText, LinearLayoutCompat allSessionLayout, ConstraintLayout dataContainer,
            EmptyViewActionBinding emptyViewWithButton, EntityViewErrorBinding entityViewError,
            LoadingViewBinding loadingView, SwipeRefreshLayout refreshLayout,
            MTRecyclerView upcomingSessionsRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.allSessionLayout = allSessionLayout;
        this.dataContainer = dataContainer;
        this.emptyViewWithButton = emptyViewWithButton;
        this.entityViewError = entityViewError;
        this.loadingView = loadingView;
        this.refreshLayout = refreshLayout;
        this.upcomingSessionsRecyclerView = upcomingSessionsRecyclerView;
    }

    /**
     * The implementation stores the item and schedules a rebind rather than writing views
     * directly.
     */
    public abstract void setItem(WidgetTitleRowItem item);
}
