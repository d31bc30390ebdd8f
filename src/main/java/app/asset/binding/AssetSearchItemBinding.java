/*
 * Holds typed handles to the nineteen views of a search result row, plus the AssetSearchVO that
 * the row displays. A subclass locates the views, passes them all to the protected constructor,
 * and implements setAssetSearch to store the item and refresh the views. getAssetSearch returns
 * whatever was last stored. The class itself has no inflate method and reads no item data, so all
 * binding behaviour lives in the subclass.
 */
package app.asset.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.search.AssetSearchVO;

public abstract class AssetSearchItemBinding extends ViewDataBinding {
  public final AppCompatTextView titleView;

  public final View dividerView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView lengthView;

  public final AppCompatTextView durationView;

  public final ProgressBar progressBar;

  public final ConstraintLayout rootLayout;

  public final AppCompatTextView scoreView;

  public final AppCompatTextView dateView;

  public final AppCompatTextView authorView;

  public final FrameLayout thumbnailFrame;

  public final AppCompatImageView thumbnailView;

  public final AppCompatTextView badgeView;

  public final AppCompatImageView playIcon;

  public final View overlayView;

  public final AppCompatTextView countView;

  public final AppCompatImageView typeIcon;

  public final AppCompatImageView statusIcon;

  public final AppCompatTextView footerView;

  /**
   * Null until a subclass stores an item. getAssetSearch returns it unchanged.
   */
  protected AssetSearchVO mAssetSearch;

  /**
   * The nineteen view arguments must arrive in this order, since each one is assigned by position
   * to a final field.
   */
  protected AssetSearchItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleView, View dividerView, AppCompatTextView subtitleView,
      AppCompatTextView lengthView, AppCompatTextView durationView, ProgressBar progressBar,
      ConstraintLayout rootLayout, AppCompatTextView scoreView, AppCompatTextView dateView,
      AppCompatTextView authorView, FrameLayout thumbnailFrame, AppCompatImageView thumbnailView,
      AppCompatTextView badgeView, AppCompatImageView playIcon, View overlayView,
      AppCompatTextView countView, AppCompatImageView typeIcon, AppCompatImageView statusIcon,
      AppCompatTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.dividerView = dividerView;
    this.subtitleView = subtitleView;
    this.lengthView = lengthView;
    this.durationView = durationView;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.scoreView = scoreView;
    this.dateView = dateView;
    this.authorView = authorView;
    this.thumbnailFrame = thumbnailFrame;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.playIcon = playIcon;
    this.overlayView = overlayView;
    this.countView = countView;
    this.typeIcon = typeIcon;
    this.statusIcon = statusIcon;
    this.footerView = footerView;
  }

  /**
   * getAssetSearch reads mAssetSearch, so whatever this setter stores there is what callers get
   * back.
   */
  public abstract void setAssetSearch(AssetSearchVO assetSearch);

  /**
   * Returns null when no item has been stored yet.
   */
  public AssetSearchVO getAssetSearch() {
    return mAssetSearch;
  }
}
