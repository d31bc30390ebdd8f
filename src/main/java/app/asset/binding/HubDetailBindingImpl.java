/*
 * Binds the hub detail screen by mapping 23 views, four of them included layouts whose bindings it
 * observes, and renders one hub UI state into the header, toolbar and download indicators.
 * setHubItem stores the state, marks bit 0x10 and schedules a rebind. executeBindings reads the
 * state once, derives whether the download arrow and partial-failure button show, and writes text,
 * progress and visibility. A full rebind, which the constructor triggers through invalidateAll,
 * also disables swiping on the view pager and hides the error view.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.asset.quaranex.QuaraNexDetailsFragment;
import com.caltavik.felix.quaranex.beans.hubs.InsideHub;
import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.ErrorViewWithDashboardBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.quaranex.widgets.TabBinding;
import app.ui.entity.HtmlTextBinder;
import app.viewmodel.QuaraNexDetailUIState;
import adapters.TextBindingAdapters;
import bindings.BR;

public class HubDetailBindingImpl extends HubDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // views
    private final LinearLayout contentLayout;

    public HubDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 23 slots: tagged views, ID-mapped views at 15 to 22, and included bindings at 11 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HubDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 covers the four included bindings, observed as local fields 0
        // to 3 in onFieldChange.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[15]
            , (androidx.viewpager2.widget.ViewPager2) bindings[9]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (app.quaranex.widgets.EmptyViewActionBinding) bindings[13]
            , (app.quaranex.widgets.ErrorViewWithDashboardBinding) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (app.quaranex.widgets.TabBinding) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (com.caltavik.android.widgets.AlphaTextView) bindings[2]
            , (app.quaranex.widgets.LoadingViewBinding) bindings[14]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.closeButton.setTag(null);
        this.progressBar.setTag(null);
        this.viewPager.setTag(null);
        // Each included binding is registered as a child, so this binding drives its rebinds.
        setContainedBinding(this.loadingView);
        setContainedBinding(this.errorView);
        this.countView.setTag(null);
        setContainedBinding(this.emptyView);
        this.hubDescriptionView.setTag(null);
        this.titleView.setTag(null);
        setContainedBinding(this.tabLayout);
        this.contentLayout = (android.widget.LinearLayout) bindings[10];
        this.contentLayout.setTag(null);
        this.partialFailureButton.setTag(null);
        this.saveOfflineButton.setTag(null);
        this.downloadArrowView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private static  ViewDataBinding.IncludedLayouts obtainBindingConfig() {
        ViewDataBinding.IncludedLayouts bindingConfig = new ViewDataBinding.IncludedLayouts(23);
        // The tab include sits inside slot 1, the app bar, and is stored at 11; the other three
        // sit inside slot 10 and are stored at 12, 13 and 14 in the listed order.
        bindingConfig.setIncludes(1, new String[] {"tablayout_with_divider"},
            new int[] {11}, new int[] {com.caltavik.domain.ui.R.layout.tablayout_with_divider});
        bindingConfig.setIncludes(10, new String[] {"asset_error_view_2_btns", "empty_view_with_button", "loading_view"},
            new int[] {12, 13, 14}, new int[] {com.caltavik.domain.ui.R.layout.asset_error_view_2_btns, com.caltavik.domain.ui.R.layout.empty_view_with_button, com.caltavik.domain.ui.R.layout.loading_view});
        return bindingConfig;
    }
    private static SparseIntArray obtainViewIdMap() {
        final SparseIntArray views = new SparseIntArray();
        // Slots must agree with the casts in the private constructor, for example closeIv at 19
        // becomes closeButton.
        views.put(com.caltavik.equip.R.id.collapsingToolbar, 15);
        views.put(com.caltavik.equip.R.id.hubHeader, 16);
        views.put(com.caltavik.equip.R.id.hubDescViewMoreTv, 17);
        views.put(com.caltavik.equip.R.id.divider, 18);
        views.put(com.caltavik.equip.R.id.closeIv, 19);
        views.put(com.caltavik.equip.R.id.saveOfflineIv, 20);
        views.put(com.caltavik.equip.R.id.downloadArrowIv, 21);
        views.put(com.caltavik.equip.R.id.partialFailureIb, 22);
        return views;
    }
    static {
        sIncludes = obtainBindingConfig();
        sViewsWithIds = obtainViewIdMap();
    }
    // 0x1-0x8: included bindings changed, 0x10: hubItem changed, 0x20: full rebind
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces every bit with 0x20 alone; the hub mask 0x30 includes it, so a full pass
            // still redraws the hub fields.
            this.mDirtyFlags = 32L;
        }
        this.emptyView.invalidateAll();
        this.errorView.invalidateAll();
        this.loadingView.invalidateAll();
        this.tabLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        if (errorView.hasPendingBindings()) {
            return true;
        }
        if (loadingView.hasPendingBindings()) {
            return true;
        }
        if (tabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs follow this order: 0 error view, 1 tab layout, 2 empty view, 3 loading
        // view; any other ID returns false.
        switch (localFieldId) {
            case 0 :
                return onErrorViewChanged((app.quaranex.widgets.ErrorViewWithDashboardBinding) object, fieldId);
            case 1 :
                return onTabLayoutChanged((app.quaranex.widgets.TabBinding) object, fieldId);
            case 2 :
                return onEmptyViewChanged((app.quaranex.widgets.EmptyViewActionBinding) object, fieldId);
            case 3 :
                return onLoadingViewChanged((app.quaranex.widgets.LoadingViewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onErrorViewChanged(ErrorViewWithDashboardBinding ErrorView, int fieldId) {
        // Only BR._all marks the bit; executeBindings tests none of bits 0x1 to 0x8, so the pass
        // this triggers re-runs the included bindings and leaves this binding's own views as they
        // are.
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onTabLayoutChanged(TabBinding TabLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onEmptyViewChanged(EmptyViewActionBinding EmptyView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingViewChanged(LoadingViewBinding LoadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.hubItem is accepted; a value of another type fails the cast.
        if (BR.hubItem == variableId) {
            setHubItem((QuaraNexDetailUIState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHubItem(QuaraNexDetailUIState HubItem) {
        // The state is stored before its bit is set, so the scheduled pass reads it; repeated sets
        // before that pass bind only the last state.
        this.hubItem = HubItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.hubItem);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock lets a setHubItem during this pass schedule
        // another pass rather than be lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String hubHubDescription = null;
        boolean hubIsSavedOffline = false;
        int hubFailedAssetCount = 0;
        java.lang.String hubHubTitle = null;
        InsideHub.HubMediaDownloadStatus hubDownloadStatus = null;
        boolean hubIsDownloading = false;
        boolean hubIsPartialFailed = false;
        int partialFailureVisibility = 0;
        int downloadArrowVisibility = 0;
        QuaraNexDetailUIState hubItem = this.hubItem;

        // 0x30 is 0x10 or 0x20: the hub fields are read after setHubItem or on a full rebind. With
        // a null state every value keeps its default: null texts, not saved offline and a failed
        // count of 0.
        if ((dirtyFlags & 0x30L) != 0) {
                if (hubItem != null) {
                    // read hubItem.hubDescription
                    hubHubDescription = hubItem.getHubDescription();
                    // read hubItem.isSavedOffline
                    hubIsSavedOffline = hubItem.isSavedOffline();
                    // read hubItem.failedAssetCount
                    hubFailedAssetCount = hubItem.getFailedAssetCount();
                    // read hubItem.hubTitle
                    hubHubTitle = hubItem.getHubTitle();
                }
            // Bits 0x400 to 0x2000 are set on the local copy only, never stored back, and record
            // which savedOffline branch was taken; 0x800 and 0x2000 are set together for saved
            // hubs.
            if((dirtyFlags & 0x30L) != 0) {
                if(hubIsSavedOffline) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Only the saved-offline branch sets 0x800 or 0x2000, so the download status is never
        // fetched for a hub that is not saved offline.
        if ((dirtyFlags & 0x2800L) != 0) {
                if (hubItem != null) {
                    // read hubItem.downloadStatus
                    hubDownloadStatus = hubItem.getDownloadStatus();
                }
                // Example: a saved hub with status PROGRESS has 0x800 and 0x2000 set, giving
                // hubIsDownloading true and hubIsPartialFailed false.
                hubIsPartialFailed = (dirtyFlags & 0x2000L) != 0 && hubDownloadStatus == InsideHub.HubMediaDownloadStatus.PARTIAL_FAILED;
                hubIsDownloading = (dirtyFlags & 0x800L) != 0 && hubDownloadStatus == InsideHub.HubMediaDownloadStatus.PROGRESS;
        }
        if((dirtyFlags & 0x30L) != 0) {
                // download progress and partial failure are only shown for hubs saved offline
                hubIsDownloading = (hubIsSavedOffline) ? (hubIsDownloading) : false;
                hubIsPartialFailed = (hubIsSavedOffline) ? (hubIsPartialFailed) : false;
            if((dirtyFlags & 0x30L) != 0) {
                if(hubIsDownloading) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(hubIsPartialFailed) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // Continuing the example, the download arrow becomes VISIBLE and the
                // partial-failure button GONE; a hub not saved offline leaves both GONE.
                downloadArrowVisibility = (hubIsDownloading) ? View.VISIBLE : View.GONE;
                partialFailureVisibility = (hubIsPartialFailed) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // setProgress receives the whole state, which may be null, rather than a derived
            // value.
            QuaraNexDetailsFragment.setProgress(this.progressBar, hubItem);
            QuaraNexDetailsFragment.setAssetCount(this.countView, hubFailedAssetCount);
            HtmlTextBinder.bindHtml(this.hubDescriptionView, hubHubDescription);
            TextBindingAdapters.setText(this.titleView, hubHubTitle);
            this.partialFailureButton.setVisibility(partialFailureVisibility);
            this.downloadArrowView.setVisibility(downloadArrowVisibility);
            // The same title string goes to both the title view and the toolbar, so the two match.
            this.toolbar.setTitle(hubHubTitle);
        }
        // Runs only for 0x20, so these settings apply at construction and on each invalidateAll
        // but not after setHubItem; anything that re-enables swiping or shows the error view in
        // between is undone by the next full rebind.
        if((dirtyFlags & 0x20L) != 0) {
                this.viewPager.setUserInputEnabled(false);
                this.errorView.setVisible(Boolean.FALSE);
        }
        // Included bindings run after this binding's own updates, in this fixed order, whatever
        // bits were set.
        ViewDataBinding.executeBindingsOn(this.emptyView);
        ViewDataBinding.executeBindingsOn(this.errorView);
        ViewDataBinding.executeBindingsOn(this.loadingView);
        ViewDataBinding.executeBindingsOn(this.tabLayout);
    }
}
