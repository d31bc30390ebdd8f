/*
 * Holds the views of a searchable list screen as final references set once by a subclass
 * constructor: a search view, a recycler view, a badge button, a constraint group, and the
 * included empty, error and loading layouts. No binding variables or abstract setters are
 * declared, so a subclass supplies only the views and its own binding logic.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.android.widgets.MTSimpleSearchView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class SearchListBindingBase extends ViewDataBinding {

    public final EmptyViewActionBinding mEmptyBinding;
    public final EntityViewErrorBinding mEntityErrorBinding;
    public final BadgeFloatingButton mBadgeButton;
    public final Group mGroup;
    public final LoadingViewBinding mTabBinding;
    public final MTSimpleSearchView mSearchView;

    public final MTRecyclerView mRecyclerView;

    /**
     * A subclass must pass views in this parameter order, which differs from the field order: the
     * group comes first and the recycler view last.
     */
    protected SearchListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
        Group group, EmptyViewActionBinding emptyBinding, EntityViewErrorBinding entityErrorBinding,
        BadgeFloatingButton badgeButton, LoadingViewBinding tabBinding,
        MTSimpleSearchView searchView, MTRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mGroup = group;
        this.mEmptyBinding = emptyBinding;
        this.mEntityErrorBinding = entityErrorBinding;
        this.mBadgeButton = badgeButton;
        this.mTabBinding = tabBinding;
        this.mSearchView = searchView;
        this.mRecyclerView = recyclerView;
    }
}
