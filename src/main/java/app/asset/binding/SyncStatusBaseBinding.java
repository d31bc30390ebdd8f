/*
 * Holds the sync status views (title, synced-at label, synced date and status) as public final
 * fields, along with the AssetTitleVo they display. A subclass supplies the views and fills them
 * from mSyncStatus.
 */
package app.asset.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetTitleVo;

public abstract class SyncStatusBaseBinding extends ViewDataBinding {

  public final AppCompatTextView titleLabel;

  public final AppCompatTextView syncedAtLabel;

  public final AppCompatTextView syncedDate;

  public final AppCompatTextView status;

  /**
   * Null until the subclass setter runs.
   */
  protected AssetTitleVo mSyncStatus;
  protected SyncStatusBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleLabel, AppCompatTextView syncedAtLabel, AppCompatTextView syncedDate,
      AppCompatTextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleLabel = titleLabel;
    this.syncedAtLabel = syncedAtLabel;
    this.syncedDate = syncedDate;
    this.status = status;
  }
}
