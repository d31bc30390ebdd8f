/*
 * Binds one search result row. A single nullable asset search object feeds fifteen views through
 * static adapter methods, and also sets the progress bar's progress. setAssetSearch stores the
 * object and sets bit 0x1, and invalidateAll sets 0x2. executeBindings snapshots and clears the
 * flags, then reads each needed property once with null checks. Its single mask 0x3 covers both
 * bits, so any change rebinds every view. No fields of the object are observed, so changes inside
 * it show only after setAssetSearch or invalidateAll is called again.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;

import adapters.TextBindingAdapters;
import app.asset.BR;
import app.binding.progress.AssetBindingAdapters;
import app.binding.progress.OfflineAssetsEnabledItemPresenter;
import app.search.AssetSearchAdapter;
import app.util.ViewVisibilityUtils;

public class AssetSearchItemBindingImpl extends AssetSearchItemBinding  {

    /**
     * There are no included layouts. Three views are found only by id into slots 16 to 18 of the
     * 19-slot array, and slots 0 to 15 are tagged views.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.saveCloudIcon, 16);
        sViewsWithIds.put(R.id.divider, 17);
        sViewsWithIds.put(R.id.separator, 18);
    }

    public AssetSearchItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private AssetSearchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0, so nothing inside the bound object is observed. Each slot is cast
        // and passed by position in the superclass's parameter order, so slot and position must
        // agree.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.view.View) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.FrameLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.view.View) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            );
        // Clears tags only on the sixteen tagged views; the id-only views in slots 16 to 18 are
        // not touched.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.lengthView.setTag(null);
        this.durationView.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        this.scoreView.setTag(null);
        this.dateView.setTag(null);
        this.authorView.setTag(null);
        this.thumbnailView.setTag(null);
        this.badgeView.setTag(null);
        this.playIcon.setTag(null);
        this.countView.setTag(null);
        this.typeIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.footerView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x2 and schedules the first pass.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2, dropping any pending 0x1. Mask 0x3 treats both bits the same,
     * so nothing is lost.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * There are no included bindings, so only this binding's own flags decide.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.assetSearch is accepted, and other ids return false. A value of another type throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.assetSearch == variableId) {
            setAssetSearch((com.caltavik.android.vos.search.AssetSearchVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x1 and notifies even when the same instance is passed again, so re-setting it
     * forces a full rebind that picks up changes made inside the object.
     */
    @Override
    public void setAssetSearch(@Nullable com.caltavik.android.vos.search.AssetSearchVO AssetSearch) {
        this.mAssetSearch = AssetSearch;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.assetSearch);
        super.requestRebind();
    }

    /**
     * Always false, because no local fields are registered.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a setAssetSearch that races this pass
        // re-marks 0x1 and causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.caltavik.android.vos.search.AssetSearchVO assetSearch = this.mAssetSearch;
        // These are the defaults used when assetSearch or a nested value is null: false, null, or
        // 0 for the unboxed progress.
        boolean assetSearchDownloadStatusInProgress = false;
        java.util.List<com.caltavik.felix.quaranex.beans.assets.AssetSearch.SearchResult> assetSearchAssetSearchItemResultsSearch = null;
        com.caltavik.felix.quaranex.beans.assets.AssetSearch.Asset assetSearchAssetSearchItem = null;
        java.lang.Double assetSearchRatings = null;
        java.lang.String assetSearchAssetSearchItemName = null;
        com.caltavik.felix.beans.enums.MediaDownloadStatus assetSearchDownloadStatus = null;
        java.lang.Long assetSearchShareCount = null;
        java.lang.Long assetSearchViewsCount1 = null;
        int assetSearchDownloadProgressJavaLangObjectNull = 0;
        java.lang.Integer assetSearchDownloadProgress = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null assetSearch none of these getters run, so every derived value keeps
                // its default. The adapters that take assetSearch itself then receive null.
                if (assetSearch != null) {
                    // read assetSearch.downloadProgress
                    assetSearchDownloadProgress = assetSearch.getDownloadProgress();
                    // read assetSearch.viewsCount
                    assetSearchViewsCount1 = assetSearch.getViewsCount();
                    // read assetSearch.assetSearchItem
                    assetSearchAssetSearchItem = assetSearch.getAssetSearchItem();
                    // read assetSearch.downloadStatus
                    assetSearchDownloadStatus = assetSearch.getDownloadStatus();
                    // read assetSearch.ratings
                    assetSearchRatings = assetSearch.getRatings();
                    // read assetSearch.shareCount
                    assetSearchShareCount = assetSearch.getShareCount();
                }


                // read ViewDataBinding.safeUnbox(assetSearch.downloadProgress)
                assetSearchDownloadProgressJavaLangObjectNull = ViewDataBinding.safeUnbox(assetSearchDownloadProgress);
                // read assetSearch.downloadStatus.inProgress()
                if (assetSearchDownloadStatus != null) {
                    // inProgress stays false when the status is null, which drives the three
                    // shared visibility calls below.
                    assetSearchDownloadStatusInProgress = assetSearchDownloadStatus.inProgress();
                }
                // A null search item leaves both the results list and the name null, and the name
                // and result adapters then receive null.
                if (assetSearchAssetSearchItem != null) {
                    // read assetSearch.assetSearchItem.resultsSearch
                    assetSearchAssetSearchItemResultsSearch = assetSearchAssetSearchItem.getResultsSearch();
                    // read assetSearch.assetSearchItem.name
                    assetSearchAssetSearchItemName = assetSearchAssetSearchItem.getName();
                }
        }
        // Same mask as the read block, so views are written only in a pass that read the values.
        // Either bit rebinds all fifteen views together.
        if ((dirtyFlags & 0x3L) != 0) {

            AssetSearchAdapter.bindPlayLabel(this.titleView, assetSearch);
            AssetSearchAdapter.bindExpiredLabel(this.subtitleView, assetSearch);
            // lengthView, progressBar and badgeView all take their visibility from the same
            // inProgress value, so they show and hide together.
            ViewVisibilityUtils.setVisibleOrGone(this.lengthView, assetSearchDownloadStatusInProgress);
            TextBindingAdapters.bindText(this.durationView, assetSearchAssetSearchItemName);
            // The bar receives the unboxed progress, 0 when downloadProgress is null, while the
            // tint call receives the boxed value, which may be null. For example, a progress of 42
            // sets 42, and null sets 0.
            this.progressBar.setProgress(assetSearchDownloadProgressJavaLangObjectNull);
            OfflineAssetsEnabledItemPresenter.tint(this.progressBar, assetSearchDownloadProgress);
            ViewVisibilityUtils.setVisibleOrGone(this.progressBar, assetSearchDownloadStatusInProgress);
            // Both result adapters receive the same list, which is null if the search item or its
            // results are null.
            AssetBindingAdapters.bindMatchedResultText(this.scoreView, assetSearchAssetSearchItemResultsSearch);
            AssetBindingAdapters.bindMatchedResultType(this.dateView, assetSearchAssetSearchItemResultsSearch);
            AssetSearchAdapter.bindRating(this.authorView, assetSearchRatings);
            AssetSearchAdapter.bindDownloadFailed(this.thumbnailView, assetSearch);
            ViewVisibilityUtils.setVisibleOrGone(this.badgeView, assetSearchDownloadStatusInProgress);
            AssetSearchAdapter.bindDownloaded(this.playIcon, assetSearch);
            AssetBindingAdapters.bindSizeText(this.countView, assetSearchShareCount);
            AssetSearchAdapter.bindSelectionAlpha(this.typeIcon, assetSearch);
            AssetSearchAdapter.bindThumbnail(this.statusIcon, assetSearch);
            AssetSearchAdapter.bindFileSize(this.footerView, assetSearchViewsCount1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
