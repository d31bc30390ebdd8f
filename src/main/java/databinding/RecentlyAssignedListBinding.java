package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

/**
 * The views of layout/recently_assigned_list_fragment, the full list of recently assigned modules.
 * The binder made for the layout is binding.RecentlyAssignedListFragmentBindingImpl.
 */
public abstract class RecentlyAssignedListBinding extends ViewDataBinding {

    @NonNull
    public final MTRecyclerView recyclerView;

    protected RecentlyAssignedListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          MTRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
