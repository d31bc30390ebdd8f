/*
 * Binds the filter list layout, which is a root constraint layout holding an empty-state view, a
 * recycler and an included search layout whose binding is nested inside this one. The constructor
 * maps the inflated views into a four-slot array, fills the base fields and marks everything
 * dirty. setSearchVisible and changes reported by the nested binding set bits in dirtyFlags.
 * executeBindings reads and clears those bits under the lock, then applies search visibility
 * before running the nested binding.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.widgets.R;

public class FilterListFragmentBindingImpl extends FilterListFragmentBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Slot 0, the root, includes search_view_layout, and its binding lands in slot 2 of the
    // four-slot bindings array; plain views with ids take slots 1 and 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    sIncludes.setIncludes(0, new String[]{"search_view_layout"}, new int[]{2},
        new int[]{R.layout.search_view_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.emptyContainerView, 1);
    sViewsWithIds.put(R.id.filterRecyclerView, 3);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // bit flags of pending rebinds
  private long dirtyFlags = -1L;

  public FilterListFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FilterListFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 reserves field id 0 for the nested search binding, which is the
      // only case onFieldChange handles.
      super(bindingComponent, root, 1
          , (View) bindings[1]
          , (MTRecyclerView) bindings[3]
          , (SearchViewLayoutBinding) bindings[2]
          );
      this.rootLayout = (ConstraintLayout) bindings[0];
      this.rootLayout.setTag(null);
      // Registers the search binding as a child, so its changes reach onFieldChange and its
      // bindings run with this one.
      setContainedBinding(this.searchView);
      setRootTag(root);
      invalidateAll();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void invalidateAll() {
      synchronized(this) {
          // Bit 0x4 means everything changed; it falls inside the 0x6 mask, so the next
          // executeBindings reapplies search visibility.
          this.dirtyFlags = 0x4L;
      }
      this.searchView.invalidateAll();
      requestRebind();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean hasPendingBindings() {
      synchronized(this) {
          if (this.dirtyFlags != 0) {
              return true;
          }
      }
      if (this.searchView.hasPendingBindings()) {
          return true;
      }
      return false;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      boolean variableSet = true;
      // Only the searchVisible id is accepted; any other id leaves state untouched and returns
      // false.
      if (app.binding.BindingConstants.searchVisible == variableId) {
          setSearchVisible((Boolean) variable);
      }
          else {
              variableSet = false;
          }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @NonNull Object object
      , int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeSearchView(((SearchViewLayoutBinding) object), fieldId);
    }
    return false;
  }
  private boolean onChangeSearchView(SearchViewLayoutBinding SearchView, int fieldId) {
    // Only a whole-object change of the search binding is recorded, as bit 0x1; that bit is
    // outside the 0x6 mask, so on its own it does not reapply visibility.
    if (fieldId == app.binding.BindingConstants._all) {
      synchronized(this) {
          this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
    public void setSearchVisible(@Nullable Boolean SearchVisible) {
      this.searchVisible = SearchVisible;
      synchronized(this) {
          this.dirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(app.binding.BindingConstants.searchVisible);
      super.requestRebind();
    }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      synchronized(this) {
          dirtyFlags = this.dirtyFlags;
          this.dirtyFlags = 0;
      }
      Boolean SearchVisible = this.searchVisible;
      int searchViewXAndroidxBindingBindableVisibleViewGone = 0;

      // The 0x6 mask covers the setter bit 0x2 and the invalidate-all bit 0x4. For example, after
      // invalidateAll the flags are 0x4, and 0x4 & 0x6 is nonzero. A null or false searchVisible
      // then unboxes to false and gives View.GONE, while true keeps the default 0, which equals
      // View.VISIBLE.
      long searchVisibleChanged = dirtyFlags & 0x6L;
      if (searchVisibleChanged != 0) {
          // read safeUnbox(searchVisible) ? View.VISIBLE : View.GONE
          boolean searchVisibleUnboxed = safeUnbox(SearchVisible);
          if (searchVisibleChanged != 0) {
              dirtyFlags |= searchVisibleUnboxed ? 0x10L : 0x8L;
          }
          if (!searchVisibleUnboxed) {
              searchViewXAndroidxBindingBindableVisibleViewGone = View.GONE;
          }
      }

      if ((dirtyFlags & 0x6L) != 0) {
          this.searchView.getRoot().setVisibility(searchViewXAndroidxBindingBindableVisibleViewGone);
      }
      // The nested search binding runs after the visibility change on every pass, even when no
      // local bit was set.
      executeBindingsOn(this.searchView);
  }
}
