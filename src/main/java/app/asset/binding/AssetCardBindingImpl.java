/*
 * Binds one OfflineAssetItem onto the asset card views. The constructor locates fifteen views
 * through mapBindings, resets their tags and marks everything dirty. setAssetCard, or setVariable
 * with BR.item, then stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the dirty bits under the instance lock and reads every needed value from the
 * item once. It then pushes those values to the views through static binding adapters, so a null
 * item still reaches every view as null or 0 values.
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

import adapters.TextBindingAdapters;
import app.binding.BR;
import app.binding.progress.AssetBindingAdapters;
import app.binding.progress.OfflineAssetsEnabledItemPresenter;
import app.binding.progress.OfflineAssetItem;
import app.search.AssetSearchAdapter;
import app.util.ViewVisibilityUtils;

import com.caltavik.equip.R;
import com.caltavik.felix.quaranex.beans.assets.AssetSearch;
import com.caltavik.felix.beans.enums.MediaDownloadStatus;

import java.util.List;

public class AssetCardBindingImpl extends AssetCardBinding {

  private static final IncludedLayouts INCLUDES = null;

  /**
   * Maps three view ids to binding slots 12, 13 and 14; these become iconImageView, dividerView
   * and separatorView in the constructor below.
   */
  private static final SparseIntArray VIEWS_WITH_IDS;

  static {
    VIEWS_WITH_IDS = new SparseIntArray();
    VIEWS_WITH_IDS.put(R.id.threeDots, 12);
    VIEWS_WITH_IDS.put(R.id.divider, 13);
    VIEWS_WITH_IDS.put(R.id.separator, 14);
  }

  public AssetCardBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Asks mapBindings to fill a 15-slot array (indices 0 to 14) from the inflated root; no
    // layouts are included, so INCLUDES is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEWS_WITH_IDS));
  }

  private AssetCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 0 means no observable fields are tracked, which is why onFieldChange
    // always returns false. Each cast picks the slot for one superclass parameter; for example,
    // slot 0 is the root ConstraintLayout and slot 1 goes to overflowImageView.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (View) bindings[13]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        , (ProgressBar) bindings[11]
        , (ConstraintLayout) bindings[0]
        , (AppCompatTextView) bindings[10]
        , (AppCompatTextView) bindings[9]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[8]
        , (AppCompatImageView) bindings[6]
        , (View) bindings[14]
        , (AppCompatImageView) bindings[12]
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[7]
        );
    // Resets the tag on the views in slots 0 to 11, the ones not listed in VIEWS_WITH_IDS; the
    // id-mapped views in slots 12 to 14 are left alone.
    this.durationTextView.setTag(null);
    this.lastUpdatedTextView.setTag(null);
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    this.tagTextView.setTag(null);
    this.descriptionTextView.setTag(null);
    this.sizeTextView.setTag(null);
    this.statusLabel.setTag(null);
    this.thumbnailImageView.setTag(null);
    this.titleTextView.setTag(null);
    this.overflowImageView.setTag(null);
    this.progressTextView.setTag(null);
    // Records this binding on the root view so the binding can be found from that view later.
    setRootTag(root);
    // Replaces the all-ones initial dirty value with 0x2 and requests the first rebind, so every
    // view is populated even before an item is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.item == variableId) {
      setAssetCard((OfflineAssetItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setAssetCard(OfflineAssetItem AssetCard) {
    this.mAssetCard = AssetCard;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.item);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    long assetCardViewsCount = 0;
    int assetCardDownloadProgress = 0;
    MediaDownloadStatus assetCardDownloadStatus = null;
    String assetCardTitle = null;
    long assetCardShareCount = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    OfflineAssetItem assetCard = mAssetCard;
    Integer assetCardDownloadProgress1 = null;
    List<AssetSearch.SearchResult> assetCardMatchedSearchResults = null;

    // Bits 0x1 and 0x2 both trigger the same full refresh; there are no finer-grained updates.
    long dirtyFlagsOrMediaTypeIsInProgress = dirtyFlags & 0x3L;
    if (dirtyFlagsOrMediaTypeIsInProgress != 0) {
      // With a null item every extracted value falls back to null or 0, and those defaults flow to
      // the views below.
      assetCardDownloadProgress1 = assetCard == null ? null : assetCard.getDownloadProgress();
      assetCardViewsCount = assetCard == null ? 0 : assetCard.getViewsCount();
      assetCardDownloadStatus = assetCard == null ? null : assetCard.getDownloadStatus();
      assetCardMatchedSearchResults = assetCard == null ? null : assetCard.getMatchedSearchResults();
      assetCardTitle = assetCard == null ? null : assetCard.getName();
      assetCardShareCount = assetCard == null ? 0 : assetCard.getShareCount();
      // safeUnbox turns a null progress into 0 for setProgress, while the boxed value is kept for
      // the tint call.
      assetCardDownloadProgress = ViewDataBinding.safeUnbox(assetCardDownloadProgress1);
    }
    boolean mediaTypeIsInProgress = false;
    if (dirtyFlagsOrMediaTypeIsInProgress != 0) {
      // Example: a status whose inProgress() returns true makes all three visibility calls below
      // receive true. A null item or a null status makes them receive false.
      mediaTypeIsInProgress = (assetCardDownloadStatus == null) ? false : assetCardDownloadStatus.inProgress();
    }
    if (dirtyFlagsOrMediaTypeIsInProgress != 0) {
      // The media-type, download-icon and file-type adapters receive the whole item rather than
      // extracted fields, so they get null when no item is set.
      AssetBindingAdapters.bindMediaTypeText(this.durationTextView, assetCard);
      ViewVisibilityUtils.setVisibleOrGone(this.lastUpdatedTextView, mediaTypeIsInProgress);
      TextBindingAdapters.setText(this.titleTextView, assetCardTitle);
      // The progress bar gets the unboxed value here, and the possibly null boxed value for
      // tinting on the next line.
      this.progressBar.setProgress(assetCardDownloadProgress);
      OfflineAssetsEnabledItemPresenter.tint(this.progressBar, assetCardDownloadProgress1);
      ViewVisibilityUtils.setVisibleOrGone(this.progressBar, mediaTypeIsInProgress);
      AssetBindingAdapters.bindMatchedResultText(this.tagTextView, assetCardMatchedSearchResults);
      AssetBindingAdapters.bindMatchedResultType(this.statusLabel, assetCardMatchedSearchResults);
      ViewVisibilityUtils.setVisibleOrGone(this.descriptionTextView, mediaTypeIsInProgress);
      // sizeTextView is fed the share count extracted above, and progressTextView further down
      // gets the views count.
      AssetBindingAdapters.bindSizeText(this.sizeTextView, assetCardShareCount);
      AssetBindingAdapters.bindDownloadIconTinted(this.thumbnailImageView, assetCard);
      AssetBindingAdapters.bindFileTypeIcon(this.overflowImageView, assetCard);
      AssetSearchAdapter.bindFileSize(this.progressTextView, assetCardViewsCount);
    }
  }
  // dirty flags: 0x1 asset card changed, 0x2 full rebind
  private long mDirtyFlags = 0xffffffffffffffffL;
}
