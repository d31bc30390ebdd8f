/*
 * Holds the views of the tag details screen: a layout, an included empty-state sub-binding and a
 * recycler view. Each is final and set once by the protected constructor, plus a view model field
 * that the subclass setter fills.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewDetailedBinding;

import com.caltavik.android.modules.dashboard.legacy.tag.TagDetailsFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class TagDetailsFragmentBinding extends ViewDataBinding {
    @Bindable
    protected TagDetailsFragmentViewModel tagDetailsViewModel;

    /**
     * In the subclass this is the view with id dataContainerView, slot 2, not the root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EmptyViewDetailedBinding emptyView;

    @NonNull
    public final MTRecyclerView tagRecyclerView;

    protected TagDetailsFragmentBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ConstraintLayout rootLayout,
            EmptyViewDetailedBinding emptyView,
            MTRecyclerView tagRecyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.emptyView = emptyView;
        this.tagRecyclerView = tagRecyclerView;
    }

}
