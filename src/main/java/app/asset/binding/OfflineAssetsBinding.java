/*
 * Binds the offline assets screen. The title is built from the offline id, and four included
 * layouts (search, error, empty with button, loading) are bound as child bindings. setOfflineId
 * sets bit 0x10, while invalidateAll sets 0x20 and also invalidates every child. executeBindings
 * formats the title only when one of those bits is set, then runs each child's pending bindings.
 * hasPendingBindings reports true if this binding or any child still has work.
 */
package app.asset.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EmptyViewActionBinding;
import app.quaranex.widgets.EntityViewErrorBinding;
import app.quaranex.widgets.LoadingViewBinding;
import app.binding.BR;
import app.databinding2.SearchViewLayoutBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.equip.R;

public class OfflineAssetsBinding extends OfflineAssetsBaseBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    // Eight slots in all; the four layouts included inside the view at slot 0 get their bindings
    // at slots 2 to 5, in the listed order.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"search_view_layout", "entity_view_error", "empty_view_with_button", "loading_view"},
            new int[] {2, 3, 4, 5},
            new int[] {com.caltavik.widgets.R.layout.search_view_layout, com.caltavik.domain.ui.R.layout.entity_view_error,
                com.caltavik.domain.ui.R.layout.empty_view_with_button,
                com.caltavik.domain.ui.R.layout.loading_view});
    sViewsWithIds = new SparseIntArray();
    // Views without binding expressions take the last slots, 6 and 7.
    sViewsWithIds.put(R.id.closeIv, 6);
    sViewsWithIds.put(R.id.dataContainerView, 7);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Bits 0x1 to 0x8 record whole-object changes reported through onFieldChange, 0x10 a new offline
   * id and 0x20 a full invalidation.
   */
  private long dirtyFlags = -1L;
  public OfflineAssetsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private OfflineAssetsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 4 as the local field count, which sizes the field slots whose ids 0 to 3
    // onFieldChange handles.
    super(bindingComponent, root, 4
        , (AppCompatImageView) bindings[6]
        , (MTRecyclerView) bindings[7]
        , (EmptyViewActionBinding) bindings[4]
        , (EntityViewErrorBinding) bindings[3]
        , (LoadingViewBinding) bindings[5]
        , (AppCompatTextView) bindings[1]
        , (SearchViewLayoutBinding) bindings[2]
        );
    // setContainedBinding ties each child binding to this one, so a child's rebind request is
    // routed through this binding.
    setContainedBinding(this.listState);
    setContainedBinding(this.error);
    setContainedBinding(this.loadingState);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleLabel.setTag(null);
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x20L;
    }
    // The children are invalidated as well, so one call refreshes the whole screen.
    emptyState.invalidateAll();
    error.invalidateAll();
    listState.invalidateAll();
    loadingState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Children are checked only once the own bits are found clear, and the first child with work
    // ends the check.
    if (emptyState.hasPendingBindings()) {
      return true;
    }
    if (error.hasPendingBindings()) {
      return true;
    }
    if (listState.hasPendingBindings()) {
      return true;
    }
    if (loadingState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (BR.offlineId == variableId) {
      setOfflineId((Long) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOfflineId(Long OfflineId) {
    this.mOfflineId = OfflineId;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.offlineId);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Each case sets one of bits 0x1 to 0x8 when the whole object changed (BR._all); any other
    // field id or local field id returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeLoadingState((SearchViewLayoutBinding) object, fieldId);
      case 1 :
        return onChangeErrorState((EntityViewErrorBinding) object, fieldId);
      case 2 :
        return onChangeListState((EmptyViewActionBinding) object, fieldId);
      case 3 :
        return onChangeEmptyState((LoadingViewBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeLoadingState(SearchViewLayoutBinding LoadingState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeErrorState(EntityViewErrorBinding ErrorState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeListState(EmptyViewActionBinding ListState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
        return true;
      }
    }
    return false;
  }
  private boolean onChangeEmptyState(LoadingViewBinding EmptyState, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once, so the whole pass uses a single value even if setOfflineId runs meanwhile.
    java.lang.Long offlineId = mOfflineId;
    java.lang.String titleLabelResourcesGetStringStringFormatStringOfflineId = null;

    // Mask 0x30 recomputes the title on a new id or a full invalidation; a change reported by a
    // child alone leaves the title untouched.
    if ((dirtyFlags & 0x30L) != 0) {
      // String.format puts the id into the offline_assets_title string; with a null id, a %s or %d
      // conversion prints null.
      titleLabelResourcesGetStringStringFormatStringOfflineId = java.lang.String.format(this.titleLabel.getResources().getString(R.string.offline_assets_title), offlineId);
    }
    if ((dirtyFlags & 0x30L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, titleLabelResourcesGetStringStringFormatStringOfflineId);
    }
    // Runs each child's pending bindings right after the title, in this fixed order.
    executeBindingsOn(emptyState);
    executeBindingsOn(error);
    executeBindingsOn(listState);
    executeBindingsOn(loadingState);
  }
}
