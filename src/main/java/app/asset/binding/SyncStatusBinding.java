/*
 * Shows an asset's title, expiry text, synced date and update status from an AssetTitleVo, and
 * passes its download state to an included save_offline_state binding. setSyncState stores the
 * object and sets bit 0x1, while invalidateAll sets 0x2 and invalidates the child. executeBindings
 * takes and clears the bits, reads the object once, sets texts and visibilities, and then runs the
 * child's pending bindings.
 */
package app.asset.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.asset.AssetTitleVo;
import app.binding.BR;
import app.di.offline.DownloadState;
import app.util.ViewVisibilityUtils;

import com.caltavik.android.modules.asset.details.AssetDetailsFragment;
import com.caltavik.equip.R;

public class SyncStatusBinding extends SyncStatusBaseBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // The save_offline_state layout sits inside the view at slot 3, the synced date container, and
    // its binding lands in slot 6 of 7. No views are located by id, so sViewsWithIds is null.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(3, 
            new String[] {"save_offline_state"},
            new int[] {6},
            new int[] {R.layout.save_offline_state});
    sViewsWithIds = null;
  }

  private final LinearLayout syncedAtContainer;
  private final LinearLayout syncedDateContainer;
  private final SaveOfflineStateBinding mboundView3;

  private long dirtyFlags = -1L;
  public SyncStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SyncStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 is the title, 5 the synced-at label, 4 the synced date and 2 the status; this order
    // must match the base constructor.
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[5]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[2]
        );
    this.titleLabel.setTag(null);
    this.syncedAtLabel.setTag(null);
    this.syncedAtContainer = (LinearLayout) bindings[0];
    this.syncedAtContainer.setTag(null);
    this.syncedDateContainer = (LinearLayout) bindings[3];
    this.syncedDateContainer.setTag(null);
    // The included binding comes ready-made from mapBindings and is registered as a child, so its
    // rebinds are routed through this binding.
    this.mboundView3 = (SaveOfflineStateBinding) bindings[6];
    setContainedBinding(this.mboundView3);
    this.syncedDate.setTag(null);
    this.status.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x2L;
    }
    mboundView3.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (mboundView3.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // The status object is accepted under the assetDetails variable id, so a layout must pass it
    // under that name; any other id returns false.
    if (BR.assetDetails == variableId) {
      setSyncState((AssetTitleVo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setSyncState(AssetTitleVo SyncState) {
    this.mSyncStatus = SyncState;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.assetDetails);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    AssetTitleVo syncState = mSyncStatus;
    java.lang.String syncStateUpdateAt = null;
    java.lang.String syncStateTitle = null;
    DownloadState syncStateSaveOfflineState = null;
    java.lang.String syncStateExpired = null;
    java.lang.String syncedAtLabelFormatted = null;
    boolean syncStateExpiredNotNull = false;
    int statusVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      java.lang.String syncStateSyncedAt = null;
      // A null object leaves every string null: the title and status are empty, the status and
      // synced-at label are hidden, and the child receives a null state.
      if (syncState != null) {
        syncStateUpdateAt = syncState.getUpdateAt();
        syncStateTitle = syncState.getTitle();
        syncStateSaveOfflineState = syncState.getSaveOfflineState();
        syncStateSyncedAt = syncState.getSyncedAt();
        syncStateExpired = syncState.getExpired();
      }

      // TextUtils.isEmpty treats null and "" alike, so either one hides the status line.
      boolean syncStateUpdateAtEmpty = TextUtils.isEmpty(syncStateUpdateAt);
      // The date text is formatted even when syncedAt is null; a %s in synced_at_label then prints
      // null.
      syncedAtLabelFormatted = java.lang.String.format(this.syncedDate.getResources().getString(R.string.synced_at_label), syncStateSyncedAt);
      // The synced-at label shows the expiry text and is visible only when that text is non-null;
      // an empty string still shows it, but blank.
      syncStateExpiredNotNull = syncStateExpired != null;
      if((dirtyFlags & 0x3L) != 0) {
        if(syncStateUpdateAtEmpty) {
          dirtyFlags |= 0x8L;
        }
        else {
          dirtyFlags |= 0x4L;
        }
      }

      // the status line is hidden while there is no update time
      statusVisibility = syncStateUpdateAtEmpty ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, syncStateTitle);
      ViewVisibilityUtils.setVisibleOrGone(this.syncedAtLabel, syncStateExpiredNotNull);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.syncedAtLabel, syncStateExpired);
      // The download state is pushed into the child before executeBindingsOn below, so the child
      // shows it in this same pass.
      mboundView3.setSaveOfflineState(syncStateSaveOfflineState);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.syncedDate, syncedAtLabelFormatted);
      // AssetDetailsFragment decides the date line's visibility from the whole object, possibly
      // null, after its text has been set.
      AssetDetailsFragment.setSavedLabelVisibility(this.syncedDate, syncState);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, syncStateUpdateAt);
      this.status.setVisibility(statusVisibility);
    }
    executeBindingsOn(mboundView3);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
