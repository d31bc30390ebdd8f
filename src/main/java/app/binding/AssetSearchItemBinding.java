/*
 * Binds one asset search result row to an AssetSearchVO. The constructor locates 17 views,
 * setAssetSearchVo stores the value and schedules a rebind, and executeBindings reads the value's
 * fields and pushes them into the views. A single dirty-flag word, guarded by synchronized(this),
 * carries state between these calls: bit 0x1 marks a new AssetSearchVO and bit 0x2 marks a full
 * invalidation. executeBindings takes and clears that word in one locked step before touching any
 * view. One download-status boolean drives three progress-related views, while most other views
 * are handed to static binding adapters.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import adapters.TextBindingAdapters;
import app.binding.progress.AssetBindingAdapters;
import app.binding.progress.OfflineAssetsEnabledItemPresenter;
import app.search.AssetSearchAdapter;
import app.util.ViewVisibilityUtils;

public class AssetSearchItemBinding extends app.binding.AssetSearchItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout ids of four views that have no binding expression to slots 13-16 of the
     * bindings array, after the 13 tag-located views in slots 0-12, so mapBindings can find them
     * by id; these four get no setTag call and are not updated in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.threeDots, 13);
        sViewsWithIds.put(R.id.saveCloudIcon, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.separator, 16);
    }

    public AssetSearchItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 17 slots, the 13
        // tag-located views plus the 4 id-located ones; sIncludes is null because no other layout
        // is included.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private AssetSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no observable field is watched; each argument is one slot
        // of the bindings array cast to the view type the base constructor takes, with slot 0
        // being the root ConstraintLayout.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ProgressBar) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            );
        // Clears the tag on each of the 13 expression-bound views (slots 0-12) now that
        // mapBindings has located them.
        this.playLabel.setTag(null);
        this.expiredLabel.setTag(null);
        this.progressContainer.setTag(null);
        this.titleText.setTag(null);
        this.progressBar.setTag(null);
        this.thumbnailFrame.setTag(null);
        this.ratingText.setTag(null);
        this.downloadFailedIcon.setTag(null);
        this.downloadingIndicator.setTag(null);
        this.downloadedIcon.setTag(null);
        this.sizeText.setTag(null);
        this.fileSizeText.setTag(null);
        this.thumbnailImage.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pass binds all views even if setAssetSearchVo is
        // never called; with a null value every read is skipped and the views receive null, false
        // or 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2 instead of OR-ing; since executeBindings tests the mask 0x3,
        // this alone forces a full rebind even though a pending 0x1 is dropped.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a flag set on another thread is
        // seen; returns true from any setter or invalidateAll call until the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 55 is the only variable id this binding accepts, the same id setAssetSearchVo passes to
        // notifyPropertyChanged; any other id returns false so the caller knows nothing was set,
        // and a value that is not an AssetSearchVO fails the cast with ClassCastException.
        if (55 == variableId) {
            setAssetSearchVo((com.caltavik.android.vos.search.AssetSearchVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAssetSearchVo(@Nullable com.caltavik.android.vos.search.AssetSearchVO AssetSearchVo) {
        // The field is written before the flag is raised, and executeBindings reads the field only
        // after taking the flags, so the rebind sees the new value.
        this.assetSearchVo = AssetSearchVo;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 invalidation instead of overwriting it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers first, then requestRebind schedules executeBindings rather than
        // running it now, so several setter calls before the next frame lead to one pass.
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered (local field count 0), so every change notification is
        // reported as not handled.
        switch (localFieldId) {
            default:
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen together under the lock: a setter call arriving while
            // views are being updated raises a fresh flag and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String assetSearchVoAssetSearchItemName = null;
        int assetSearchVoDownloadProgress = 0;
        java.lang.Long assetSearchVoViewsCount = null;
        com.caltavik.felix.beans.enums.MediaDownloadStatus assetSearchVoDownloadStatus = null;
        boolean assetSearchVoDownloadStatusInProgress = false;
        com.caltavik.android.vos.search.AssetSearchVO assetSearchVo = this.assetSearchVo;
        java.lang.Integer assetSearchVoDownloadProgressBoxed = null;
        com.caltavik.felix.quaranex.beans.assets.AssetSearch.Asset assetSearchVoAssetSearchItem = null;
        java.lang.Double assetSearchVoRatings = null;
        java.lang.Long assetSearchVoShareCount = null;

        // Either bit triggers the same work: for example, after setAssetSearchVo the flags are
        // 0x1, and 0x1 & 0x3 = 0x1, so every read and every view update runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null VO every local keeps its default: name, ratings and counts stay null
                // and the status stays null, so inProgress stays false.
                if (assetSearchVo != null) {
                    // read assetSearchVo.downloadProgress
                    assetSearchVoDownloadProgressBoxed = assetSearchVo.getDownloadProgress();
                    // read assetSearchVo.viewsCount
                    assetSearchVoViewsCount = assetSearchVo.getViewsCount();
                    // read assetSearchVo.assetSearchItem
                    assetSearchVoAssetSearchItem = assetSearchVo.getAssetSearchItem();
                    // read assetSearchVo.downloadStatus
                    assetSearchVoDownloadStatus = assetSearchVo.getDownloadStatus();
                    // read assetSearchVo.ratings
                    assetSearchVoRatings = assetSearchVo.getRatings();
                    // read assetSearchVo.shareCount
                    assetSearchVoShareCount = assetSearchVo.getShareCount();
                }


                // read safeUnbox(assetSearchVo.downloadProgress)
                assetSearchVoDownloadProgress = androidx.databinding.ViewDataBinding.safeUnbox(assetSearchVoDownloadProgressBoxed);

                // A null search item leaves the title text null.
                if (assetSearchVoAssetSearchItem != null) {
                    // read assetSearchVo.assetSearchItem.name
                    assetSearchVoAssetSearchItemName = assetSearchVoAssetSearchItem.getName();
                }
                // A null status counts as not in progress.
                if (assetSearchVoDownloadStatus != null) {
                    // read assetSearchVo.downloadStatus.inProgress()
                    assetSearchVoDownloadStatusInProgress = assetSearchVoDownloadStatus.inProgress();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            AssetSearchAdapter.bindPlayLabel(this.playLabel, assetSearchVo);
            AssetSearchAdapter.bindExpiredLabel(this.expiredLabel, assetSearchVo);
            // The same inProgress boolean is passed here, for progressBar and for
            // downloadingIndicator, so all three get their visibility from one value.
            ViewVisibilityUtils.setVisibleOrGone(this.progressContainer, assetSearchVoDownloadStatusInProgress);
            TextBindingAdapters.setText(this.titleText, assetSearchVoAssetSearchItemName);
            // Uses the unboxed progress, which safeUnbox turns into 0 when the VO or its progress
            // is null; tint on the next line receives the boxed value, which can still be null.
            this.progressBar.setProgress(assetSearchVoDownloadProgress);
            OfflineAssetsEnabledItemPresenter.tint(this.progressBar, assetSearchVoDownloadProgressBoxed);
            ViewVisibilityUtils.setVisibleOrGone(this.progressBar, assetSearchVoDownloadStatusInProgress);
            AssetSearchAdapter.bindRating(this.ratingText, assetSearchVoRatings);
            AssetSearchAdapter.bindDownloadFailed(this.downloadFailedIcon, assetSearchVo);
            ViewVisibilityUtils.setVisibleOrGone(this.downloadingIndicator, assetSearchVoDownloadStatusInProgress);
            AssetSearchAdapter.bindDownloaded(this.downloadedIcon, assetSearchVo);
            AssetBindingAdapters.bindSizeText(this.sizeText, assetSearchVoShareCount);
            AssetSearchAdapter.bindThumbnail(this.fileSizeText, assetSearchVo);
            AssetSearchAdapter.bindFileSize(this.thumbnailImage, assetSearchVoViewsCount);
        }
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces it with 0x2 before
     * the first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): assetSearchVo
        flag 1 (0x2L): null
    flag mapping end*/
}
