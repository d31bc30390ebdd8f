/*
 * Binds one dashboard section: a title, a see-all link and a recycler view, all passed to the
 * superclass. Two variables, the DashboardItemData item and the DashboardAdapter adapter, are
 * stored in the inherited mItem and mAdapter fields. Setting either one marks the binding dirty
 * and requests a rebind. executeBindings then reads both together, so the link's visibility and
 * click handler reflect the pair current at that bind.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.dashboard2.DashboardAdapter;
import app.dashboard2.DashboardItemData;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.readiness.dashboard.BindingConstants;
import com.caltavik.readiness.dashboard.R;
import com.caltavik.readiness.dashboard.databinding.ViewDashboardItemBinding;

/**
 * The data-binding class of layout/view_dashboard_item: shows the row's title, shows "see all" only
 * when the row has more items than it lists, and hands a click on it to the adapter's onItemClick.
 */
public class ViewDashboardItemBindingImpl extends ViewDashboardItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 follow this order, and the private constructor casts them as title, see-all
        // and recycler view; the 4 given to mapBindings counts the root in slot 0.
        sViewsWithIds.put(R.id.dashboardItemTitle, 1);
        sViewsWithIds.put(R.id.dashboardItemSeeAll, 2);
        sViewsWithIds.put(R.id.dashboardItemRecyclerView, 3);
    }

    @NonNull
    private final LinearLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewDashboardItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewDashboardItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (MTRecyclerView) bindings[3]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The item id comes from dashboard.BR and the adapter id from BindingConstants; any other
        // id returns false.
        if (dashboard.BR.item == variableId) {
            setItem((DashboardItemData) variable);
        } else if (BindingConstants.adapter == variableId) {
            setAdapter((DashboardAdapter) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(@Nullable DashboardItemData item) {
        // Both setters use the same bit 0x1, since executeBindings rebinds everything on each
        // pass.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable DashboardAdapter adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        final DashboardItemData item = mItem;
        final DashboardAdapter adapter = mAdapter;
        dashboardItemTitle.setText(item == null ? "" : item.getTitle());
        // The link shows only when an item exists and reports more items than the row lists; a
        // null item sets it to GONE, so it takes no space.
        dashboardItemSeeAll.setVisibility(item != null && item.getHasMoreItem() ? View.VISIBLE : View.GONE);
        // A listener is set only when both item and adapter are present, and it captures the
        // values read at this bind. For example, if the adapter is set first and the item is still
        // null, the listener is null; after setItem, the rebind it requests installs the listener.
        dashboardItemSeeAll.setOnClickListener(item == null || adapter == null ? null : v -> adapter.onItemClick(item));
    }
}
