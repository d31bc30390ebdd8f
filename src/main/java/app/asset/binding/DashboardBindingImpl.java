/*
 * Binds the dashboard layout by mapping the inflated views into a 14-slot array and keeping a bit
 * set of what has changed. Each setter stores its value, marks a bit, notifies listeners and
 * requests a rebind. executeBindings takes and clears the bits under the lock, then rewrites only
 * the title views whose bits are set. The included loading view has its own binding, which is
 * invalidated, checked for pending work and executed together with this one.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.LoadingViewBinding;
import adapters.TextBindingAdapters;
import bindings.BR;

public class DashboardBindingImpl extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final FrameLayout loadingContainer;

    public DashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the tree from root and fills 14 slots: tagged views by their tag,
        // views whose IDs are in sViewsWithIds at their mapped slot, and the include at slot 4 as
        // its own binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.caltavik.android.modules.dashboard.webview.DashboardWebViewSticky) bindings[13]
            , (androidx.constraintlayout.widget.Group) bindings[12]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatButton) bindings[8]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (app.quaranex.widgets.LoadingViewBinding) bindings[4]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[11]
            , (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[5]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // The tagged views (both titles and, below, the root container) have their binding tags
        // cleared once mapped; the ID-mapped views carry none.
        this.offlineHubsTitle.setTag(null);
        setContainedBinding(this.loadingView);
        this.loadingContainer = (android.widget.FrameLayout) bindings[0];
        this.loadingContainer.setTag(null);
        this.offlineAssetsTitle.setTag(null);
        // setRootTag stores this binding on the root view so it can be looked up from it;
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    private static  ViewDataBinding.IncludedLayouts obtainBindingConfig() {
        ViewDataBinding.IncludedLayouts bindingConfig = new ViewDataBinding.IncludedLayouts(14);
        // Slot 0, the root container, is the parent the loading_view include sits in, and slot 4
        // is where its binding is stored.
        bindingConfig.setIncludes(0, new String[] {"loading_view"},
            new int[] {4}, new int[] {com.caltavik.domain.ui.R.layout.loading_view});
        return bindingConfig;
    }
    private static SparseIntArray obtainViewIdMap() {
        final SparseIntArray views = new SparseIntArray();
        // Slot numbers must agree with the casts in the private constructor, for example
        // dashboardStickyView at 13 is cast to the sticky web view.
        views.put(com.caltavik.equip.R.id.emptyContainerView, 3);
        views.put(com.caltavik.equip.R.id.scrollview, 5);
        views.put(com.caltavik.equip.R.id.hubsLayout, 6);
        views.put(com.caltavik.equip.R.id.offlineHubsRV, 7);
        views.put(com.caltavik.equip.R.id.hubsSeeAllTv, 8);
        views.put(com.caltavik.equip.R.id.hubsSeeLessTv, 9);
        views.put(com.caltavik.equip.R.id.seeAllTv, 10);
        views.put(com.caltavik.equip.R.id.offlineAssetRV, 11);
        views.put(com.caltavik.equip.R.id.dataContainerView, 12);
        views.put(com.caltavik.equip.R.id.dashboardStickyView, 13);
        return views;
    }
    static {
        sIncludes = obtainBindingConfig();
        sViewsWithIds = obtainViewIdMap();
    }
    /**
     * Bits: 0x1 loading view changed, 0x2 offlineAssetsCount set, 0x4 offlineHubsCount set, 0x8
     * full rebind. Starting at -1 marks everything dirty until the constructor's invalidateAll
     * replaces it.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed; both title masks test 0x8, so replacing earlier bits
            // still rebinds both titles.
            this.mDirtyFlags = 0x8L;
        }
        this.loadingView.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingViewChanged((app.quaranex.widgets.LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a BR._all change sets bit 0x1; returning true lets the base class request a rebind, and
     * any other field ID is ignored.
     */
    private boolean onLoadingViewChanged(LoadingViewBinding LoadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.offlineAssetsCount == variableId) {
            setOfflineAssetsCount((Integer) variable);
        }
        else if (BR.offlineHubsCount == variableId) {
            setOfflineHubsCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOfflineAssetsCount(Integer OfflineAssetsCount) {
        this.offlineAssetsCount = OfflineAssetsCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.offlineAssetsCount);
        super.requestRebind();
    }
    @Override
    public void setOfflineHubsCount(Integer OfflineHubsCount) {
        this.offlineHubsCount = OfflineHubsCount;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.offlineHubsCount);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are read and cleared under the lock, so a setter running during this pass marks a
        // fresh bit and gets another rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer offlineAssetsCount = this.offlineAssetsCount;
        java.lang.Integer offlineHubsCount = this.offlineHubsCount;
        java.lang.String offlineAssetsCountOfflineAssetsTitleAndroidStringOfflineAssetsTitleOfflineAssetsCount = null;
        java.lang.String offlineHubsCountOfflineHubsTitleAndroidStringOfflineHubsOfflineHubsCount = null;

        // 0xa is 0x2 or 0x8: the assets title is rebuilt when its count was set or on a full
        // rebind. Example: after setOfflineHubsCount(3) alone dirtyFlags is 0x4, this test fails
        // and only the hubs title changes.
        if ((dirtyFlags & 0xaL) != 0) {

            // The format string comes from the title view's own resources, so it follows that
            // view's context and locale.
            offlineAssetsCountOfflineAssetsTitleAndroidStringOfflineAssetsTitleOfflineAssetsCount = String.format(this.offlineAssetsTitle.getResources().getString(com.caltavik.equip.R.string.offline_assets_title), offlineAssetsCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            offlineHubsCountOfflineHubsTitleAndroidStringOfflineHubsOfflineHubsCount = java.lang.String.format(this.offlineHubsTitle.getResources().getString(com.caltavik.equip.R.string.offline_hubs), offlineHubsCount);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextBindingAdapters.setText(this.offlineHubsTitle, offlineHubsCountOfflineHubsTitleAndroidStringOfflineHubsOfflineHubsCount);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextBindingAdapters.setText(this.offlineAssetsTitle, offlineAssetsCountOfflineAssetsTitleAndroidStringOfflineAssetsTitleOfflineAssetsCount);
        }
        // Runs the loading binding's pending work in the same pass, whatever bits were set.
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }
}
