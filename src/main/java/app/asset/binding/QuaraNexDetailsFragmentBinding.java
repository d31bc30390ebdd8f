/*
 * Binds the hub asset list layout, which has no variables of its own. The constructor maps its
 * eleven views once, two of them included bindings, and the only binding work is to run those two
 * included bindings. The dirty flags hold a single bit that marks a pending pass: invalidateAll
 * sets it and schedules a rebind, and executeBindings clears it before running the includes. The
 * binding counts as pending while it or either include has work left.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/asset_hub_details_fragment: it holds no variables; it finds the
 * hub asset list's views by id and binds the search and error layouts it includes.
 */
public class QuaraNexDetailsFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The eleven slots match the view count given to mapBindings: index 0 is the root
        // FrameLayout, 1 and 2 are the included layouts, and 3 to 10 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The includes sit under the view at index 0, the root, and their bindings land in slots 1
        // and 2, in the order of the layout names.
        sIncludes.setIncludes(0, new String[] {"search_view_layout", "asset_error_view_2_btns"}, new int[] {1, 2},
            new int[] {com.caltavik.widgets.R.layout.search_view_layout, com.caltavik.domain.ui.R.layout.asset_error_view_2_btns});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.equip.R.id.dataRecyclerView, 3);
        sViewsWithIds.put(com.caltavik.equip.R.id.selectionView, 4);
        sViewsWithIds.put(com.caltavik.equip.R.id.assetsCount, 5);
        sViewsWithIds.put(com.caltavik.equip.R.id.closeSearchIv, 6);
        sViewsWithIds.put(com.caltavik.equip.R.id.fabFilter, 7);
        sViewsWithIds.put(com.caltavik.equip.R.id.multiSelectButton, 8);
        sViewsWithIds.put(com.caltavik.equip.R.id.headerContainer, 9);
        sViewsWithIds.put(com.caltavik.equip.R.id.bottomSpacer, 10);
    }

    @NonNull
    public final app.databinding2.SearchViewLayoutBinding searchViewLayout;
    @NonNull
    public final app.quaranex.widgets.ErrorViewWithDashboardBinding errorView;
    @NonNull
    public final com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView dataRecyclerView;
    @NonNull
    public final com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.MultipleAssetSelectionView selectionView;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView assetsCount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView closeSearchIv;
    @NonNull
    public final com.caltavik.android.widgets.BadgeFloatingButton fabFilter;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView multiSelectButton;
    @NonNull
    public final android.view.View headerContainer;
    @NonNull
    public final android.view.View bottomSpacer;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows it to the one bit this class uses.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QuaraNexDetailsFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private QuaraNexDetailsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The tag of a bound view only marks it for mapBindings; clearing it frees the tag for
        // other uses.
        this.mboundView0.setTag(null);
        this.searchViewLayout = (app.databinding2.SearchViewLayoutBinding) bindings[1];
        // Registering the include as contained forwards any rebind it requests to this binding's
        // pass.
        setContainedBinding(this.searchViewLayout);
        this.errorView = (app.quaranex.widgets.ErrorViewWithDashboardBinding) bindings[2];
        setContainedBinding(this.errorView);
        this.dataRecyclerView = (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[3];
        this.selectionView = (com.caltavik.android.modules.asset.quaranex.multipleAssetSelection.MultipleAssetSelectionView) bindings[4];
        this.assetsCount = (androidx.appcompat.widget.AppCompatTextView) bindings[5];
        this.closeSearchIv = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.fabFilter = (com.caltavik.android.widgets.BadgeFloatingButton) bindings[7];
        this.multiSelectButton = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
        this.headerContainer = (android.view.View) bindings[9];
        this.bottomSpacer = (android.view.View) bindings[10];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first pass, which runs the included bindings.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flags are clear at this point, so the result rests on the two includes: true if
        // either still has work.
        return searchViewLayout.hasPendingBindings() || errorView.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Cleared first, so a rebind requested while the includes run is recorded as new work
            // and not erased.
            mDirtyFlags = 0;
        }
        executeBindingsOn(searchViewLayout);
        executeBindingsOn(errorView);
    }
}
