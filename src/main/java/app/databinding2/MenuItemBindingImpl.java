/*
 * Shows a Menu's value in the row's title. setVariable routes BindingConstants.data to setMenu,
 * which stores the menu, sets dirty bit 1L and requests a rebind; invalidateAll sets 2L.
 * executeBindings snapshots and clears the flags under the lock and, when either bit is set,
 * passes menu.getValue() to the title text adapter.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.bottomsheet.Menu;
import com.caltavik.widgets.R;
import bindings.BindingConstants;

public class MenuItemBindingImpl extends MenuItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the icon is found by id, at slot 2. The title at slot 1 and the root at slot 0 come
    // from their tags, which the constructor clears.
    sViewsWithIds.put(R.id.ivMenu, 2);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public MenuItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private MenuItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 2 is passed as ivMenu and slot 1 as titleTextView.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleTextView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 2L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BindingConstants.data == variableId) {
      setMenu((Menu) variable);
    }
    else {
      // Ids other than BindingConstants.data return false without touching menu.
      variableSet = false;
    }
    return variableSet;
  }

  public void setMenu(@Nullable Menu menu) {
    this.menu = menu;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BindingConstants.data);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Menu menu = this.menu;
    java.lang.String menuGetValue = null;

    // A null menu leaves menuGetValue null, and that null still reaches setText. The icon view is
    // not bound in this method.
    if ((dirtyFlags & 3L) != 0) {
      if (menu != null) {
        menuGetValue = menu.getValue();
      }
    }
    if ((dirtyFlags & 3L) != 0) {
      adapters.TextBindingAdapters.setText(this.titleTextView, menuGetValue);
    }
  }
}
