/*
 * Declares what the asset card binding exposes: final references to the card's fifteen views and
 * the OfflineAssetItem it currently shows. The views are text views, images, a progress bar, a
 * divider view, a separator view and the root layout. A subclass passes the views in through the
 * constructor and implements setAssetCard. getAssetCard returns whatever that setter last stored,
 * or null before any call.
 */
package app.asset.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.binding.progress.OfflineAssetItem;

public abstract class AssetCardBinding extends ViewDataBinding {
  public final AppCompatTextView durationTextView;

  public final AppCompatTextView statusLabel;

  public final View separatorView;

  public final AppCompatTextView lastUpdatedTextView;

  public final AppCompatImageView iconImageView;

  public final AppCompatTextView progressTextView;

  public final View dividerView;

  public final AppCompatImageView thumbnailImageView;

  public final AppCompatTextView descriptionTextView;

  public final ProgressBar progressBar;

  public final AppCompatTextView tagTextView;

  public final AppCompatTextView titleTextView;

  public final AppCompatTextView sizeTextView;

  public final ConstraintLayout rootLayout;

  public final AppCompatImageView overflowImageView;

  /**
   * Set by setAssetCard in the subclass; null until then, or when null was bound.
   */
  protected OfflineAssetItem mAssetCard;

  /**
   * The parameter order differs from the field order, so views must be passed in exactly this
   * positional order. Swapping two views of the same type still compiles and binds data to the
   * wrong view.
   */
  protected AssetCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView durationTextView, View dividerView, AppCompatTextView lastUpdatedTextView,
      AppCompatTextView titleTextView, ProgressBar progressBar, ConstraintLayout rootLayout,
      AppCompatTextView tagTextView, AppCompatTextView statusLabel,
      AppCompatTextView descriptionTextView, AppCompatTextView sizeTextView,
      AppCompatImageView thumbnailImageView, View separatorView, AppCompatImageView iconImageView,
      AppCompatImageView overflowImageView, AppCompatTextView progressTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.durationTextView = durationTextView;
    this.separatorView = separatorView;
    this.lastUpdatedTextView = lastUpdatedTextView;
    this.iconImageView = iconImageView;
    this.progressTextView = progressTextView;
    this.dividerView = dividerView;
    this.thumbnailImageView = thumbnailImageView;
    this.descriptionTextView = descriptionTextView;
    this.progressBar = progressBar;
    this.tagTextView = tagTextView;
    this.titleTextView = titleTextView;
    this.sizeTextView = sizeTextView;
    this.rootLayout = rootLayout;
    this.overflowImageView = overflowImageView;
    this.statusLabel = statusLabel;
  }

  /**
   * Implementations store the item and schedule the views to be refreshed from it.
   */
  public abstract void setAssetCard(OfflineAssetItem assetCard);

  public OfflineAssetItem getAssetCard() {
    return mAssetCard;
  }
}
