/*
 * Abstract binding for a sessions screen. It exposes the header, the close and filter buttons, the
 * list and the data container. It also exposes the bindings of three included layouts for the
 * empty, error and loading states. It holds three Boolean state flags whose setters are left to
 * the concrete binding, which decides when the header label is recomputed from them.
 */
package app.review.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.quaranex.widgets.EmptyViewWithTitleBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class SessionsFragmentBinding extends ViewDataBinding {

    public final AppCompatImageButton closeButton;

    public final ConstraintLayout dataContainer;

    public final EmptyViewWithTitleBinding emptyView;

    public final EntityViewErrorBinding errorView;

    public final BadgeFloatingButton filterButton;

    public final LoadingViewBinding loadingView;

    public final MTRecyclerView sessionsRecyclerView;

    /**
     * All three state flags are boxed and may be null until set; the getters below return them
     * unchanged.
     */
    protected Boolean isLoading;

    protected Boolean isFiltered;

    protected Boolean isEmpty;

    public final AppCompatTextView headerText;

    public abstract void setIsLoading(Boolean isLoading);
    public abstract void setIsFiltered(Boolean isFiltered);
    public abstract void setIsEmpty(Boolean isEmpty);
    public Boolean getIsLoading() { return isLoading; }
    public Boolean getIsFiltered() { return isFiltered; }
    public Boolean getIsEmpty() { return isEmpty; }

    /**
     * Included layouts arrive as their own binding objects rather than views, so their inner views
     * are reached through those bindings.
     */
    protected SessionsFragmentBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageButton closeButton, ConstraintLayout dataContainer, EmptyViewWithTitleBinding emptyView, EntityViewErrorBinding errorView, BadgeFloatingButton filterButton, LoadingViewBinding loadingView, MTRecyclerView sessionsRecyclerView, AppCompatTextView headerText) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.dataContainer = dataContainer;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.filterButton = filterButton;
        this.loadingView = loadingView;
        this.sessionsRecyclerView = sessionsRecyclerView;
        this.headerText = headerText;
    }
}
