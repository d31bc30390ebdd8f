/*
 * Renders an OfflineAssetItem as a search result row: name, media type, size, matched search
 * results, download and file-type icons, and download progress. setItem or invalidateAll sets a
 * dirty bit and requests a rebind. executeBindings clears the bits under the lock, reads the
 * item's fields with null defaults, and then writes eleven views in one block. statusText,
 * progressBar and infoText share one visibility flag taken from the download status.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.equip.R;
import com.caltavik.felix.quaranex.beans.assets.AssetSearch;
import com.caltavik.felix.beans.enums.MediaDownloadStatus;

import adapters.TextBindingAdapters;
import bindingids.BR;
import app.binding.progress.OfflineAssetItemPresenter;
import app.binding.progress.AssetBindingAdapters;
import app.binding.progress.OfflineAssetItem;
import offline.ProgressBarBindings;
import app.util.ViewVisibilityUtils;

import java.util.List;

public class SearchAssetBindingImpl extends SearchAssetBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIndexById = new SparseIntArray();
    /**
     * Starts with all bits set, and the constructor's invalidateAll sets it to 2. Bit 1 (new item)
     * and bit 2 (full invalidation) lead to the same full rebind.
     */
    private long mDirtyFlags = -1;

    static {
        // Slots 12 to 14 are found by id and only exposed. Slots 1 to 11 are written on rebind,
        // and slot 0 is the root layout.
        viewIndexById.put(R.id.threeDots, 12);
        viewIndexById.put(R.id.divider, 13);
        viewIndexById.put(R.id.separator, 14);
    }

    public SearchAssetBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewIndexById));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (BR.item == variableId) {
            // Other ids return false, and a value that is not an OfflineAssetItem fails the cast.
            setItem((OfflineAssetItem) value);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setItem(OfflineAssetItem mediaItem) {
        this.maaAssetSearchItem = mediaItem;
        synchronized (this) {
            // The bit is set under the lock that executeBindings uses to read and clear the flags,
            // so a concurrent change is not lost.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OfflineAssetItem offlineAssetItem = this.maaAssetSearchItem;
        boolean inProgress = false;
        Integer downloadProgress = null;
        String itemTitle = null;
        List<AssetSearch.SearchResult> searchResults = null;
        long size = 0;
        long timestamp = 0;
        int progressValue = 0;
        // A null item leaves every value at its default: no title, no search results, size 0,
        // progress 0 and inProgress false. That hides the three status views.
        if ((dirtyFlags & 3) != 0) {
            MediaDownloadStatus downloadStatus = null;
            if (offlineAssetItem != null) {
                downloadProgress = offlineAssetItem.getDownloadProgress();
                downloadStatus = offlineAssetItem.getDownloadStatus();
                searchResults = offlineAssetItem.getMatchedSearchResults();
                itemTitle = offlineAssetItem.getName();
                // The value later passed to bindSizeText as the size comes from getShareCount().
                size = offlineAssetItem.getShareCount();
            }
            // safeUnbox turns a null progress into 0, so setProgress always gets a number.
            // bindProgress still receives the original Integer, which may be null.
            progressValue = ViewDataBinding.safeUnbox(downloadProgress);
            // A missing status counts as not in progress.
            if (downloadStatus != null) {
                inProgress = downloadStatus.inProgress();
            }
        }
        if ((dirtyFlags & 3) != 0) {
            AssetBindingAdapters.bindMediaTypeText(this.title, offlineAssetItem);
            ViewVisibilityUtils.setVisibleOrGone(this.statusText, inProgress);
            // durationText receives the title. The viewed label goes to nameText at the end of this
            // block.
            TextBindingAdapters.setText(this.durationText, itemTitle);
            this.progressBar.setProgress(progressValue);
            // Both calls target the same bar, and bindProgress runs second.
            ProgressBarBindings.bindProgress(this.progressBar, downloadProgress);
            // Example: if inProgress() returns true and the progress is 40, statusText, the bar at
            // 40 and infoText are shown. If it returns false, all three are hidden.
            ViewVisibilityUtils.setVisibleOrGone(this.progressBar, inProgress);
            // The same match list feeds two views through separate adapters: typeText gets the
            // matched text and tagsText the matched type.
            AssetBindingAdapters.bindMatchedResultText(this.typeText, searchResults);
            AssetBindingAdapters.bindMatchedResultType(this.tagsText, searchResults);
            AssetBindingAdapters.bindSizeText(this.sizeText, size);
            ViewVisibilityUtils.setVisibleOrGone(this.infoText, inProgress);
            AssetBindingAdapters.bindDownloadIcon(this.thumbnail, offlineAssetItem);
            AssetBindingAdapters.bindFileTypeIcon(this.menuIcon, offlineAssetItem);
            OfflineAssetItemPresenter.bindText(this.nameText, offlineAssetItem);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean z;
            if (mDirtyFlags != 0) {
                z = true;
            } else {
                z = false;
            }
            return z;
        }
    }

    private SearchAssetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the base constructor's order. Slot 11 is the progress bar, slots 13 and 14
        // are divider and separator, slot 12 is threeDots, and slot 1 becomes menuIcon.
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (View) bindings[13], (AppCompatTextView) bindings[4],
                (AppCompatTextView) bindings[2], (ProgressBar) bindings[11], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[10],
                (AppCompatTextView) bindings[9], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[5],
                (AppCompatImageView) bindings[6], (View) bindings[14], (AppCompatImageView) bindings[12], (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[7]);
        // Tags are cleared on slots 0 to 11, the root and the views this binding writes, but not
        // on the id-located divider, threeDots and separator.
        title.setTag(null);
        statusText.setTag(null);
        durationText.setTag(null);
        progressBar.setTag(null);
        rootLayout.setTag(null);
        typeText.setTag(null);
        tagsText.setTag(null);
        sizeText.setTag(null);
        infoText.setTag(null);
        thumbnail.setTag(null);
        menuIcon.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // The first bind is scheduled only after every field above is assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int index) {
        // No observable fields are tracked, so changes inside the item need another setItem call
        // to reach the views.
        return false;
    }
}
