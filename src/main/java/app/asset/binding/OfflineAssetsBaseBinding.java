/*
 * Holds the offline assets screen's close icon, list, title and four included state bindings as
 * public fields, plus the offline id the title is built from. Subclasses pass the views in a fixed
 * parameter order and must implement setOfflineId.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.databinding2.SearchViewLayoutBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class OfflineAssetsBaseBinding extends ViewDataBinding {

  public final AppCompatImageView closeIv;

  public final MTRecyclerView dataContainerView;

  public final EmptyViewActionBinding listState;

  public final EntityViewErrorBinding error;

  public final LoadingViewBinding loadingState;

  public final AppCompatTextView titleLabel;

  /**
   * Read by the subclass when it formats the title; null until setOfflineId is called.
   */
  protected Long mOfflineId;

  public final SearchViewLayoutBinding emptyState;
  protected OfflineAssetsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIv, MTRecyclerView dataContainerView, EmptyViewActionBinding listState, EntityViewErrorBinding error, LoadingViewBinding loadingState,
      AppCompatTextView titleLabel, SearchViewLayoutBinding emptyState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.dataContainerView = dataContainerView;
    this.listState = listState;
    this.error = error;
    this.loadingState = loadingState;
    this.titleLabel = titleLabel;
    this.emptyState = emptyState;
  }

  /**
   * OfflineAssetsBinding stores the id, sets dirty bit 0x10 and requests a rebind.
   */
  public abstract void setOfflineId(Long offlineId);
}
