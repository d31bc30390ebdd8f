/*
 * Renders an ExpandableFilterValue into a filter row. setVariable routes BindingConstants.data to
 * setFilterValue, which stores the value, sets dirty bit 1L and requests a rebind; invalidateAll
 * sets bit 2L instead. executeBindings later snapshots and clears the flags under the lock. When
 * either bit is set, it reads the value's expanded state, description and name and writes them to
 * the arrow icon and the two text views.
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

import com.caltavik.android.widgets.filter.ExpandableFilterValue;
import com.caltavik.widgets.R;
import bindings.BindingConstants;

public class FilterItemBindingImpl extends FilterItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Only the divider is found by id, at slot 4; slots 1 to 3 are the tagged views that receive
    // values, and slot 0 is the root.
    sViewsWithIds.put(R.id.filterDivider, 4);
  }

  private long mDirtyFlags = -1L;

  @NonNull
  private final ConstraintLayout rootLayout;

  public FilterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 1 becomes expandIcon, 3 titleTextView, 4 filterDivider and 2 subtitleTextView,
    // following the base constructor's parameter order rather than slot order.
    super(bindingComponent, root, 0, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[3], (View) bindings[4], (AppCompatTextView) bindings[2]);
    // The tags used to locate the bound views are cleared once those views are captured.
    this.expandIcon.setTag(null);
    this.titleTextView.setTag(null);
    this.subtitleTextView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    // Any other id returns false and leaves filterValue unchanged.
    if (BindingConstants.data == variableId) {
      setFilterValue((ExpandableFilterValue) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setFilterValue(@Nullable ExpandableFilterValue filterValue) {
    this.filterValue = filterValue;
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
      // Copying and zeroing the flags under the lock means a setFilterValue call made during this
      // pass sets its bit again and triggers another pass, rather than being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ExpandableFilterValue filterValue = this.filterValue;
    int isExpanded = 0;
    java.lang.String filterValueDescription = null;
    int filterValueDescriptionLength = 0;
    int filterValueDescriptionIsEmpty = 0;
    java.lang.String filterValueName = null;
    int titleVisibility = 0;

    // Mask 3L covers both the setter bit 1L and the invalidateAll bit 2L.
    if ((dirtyFlags & 3L) != 0) {
      if (filterValue != null) {
        isExpanded = filterValue.isExpanded() ? 1 : 0;
        filterValueDescription = filterValue.getDescription();
        filterValueName = filterValue.getName();
      }
      // A null value and a null description both count as length 0. Example: description "Size"
      // gives length 4, an empty flag of 0 and visibility 0 (VISIBLE), while null gives an empty
      // flag of 1 and visibility 8 (GONE).
      if (filterValueDescription != null) {
        filterValueDescriptionLength = filterValueDescription.length();
      }
      else {
        filterValueDescriptionLength = 0;
      }
      filterValueDescriptionIsEmpty = (filterValueDescriptionLength == 0) ? 1 : 0;
      if ((dirtyFlags & 3L) != 0) {
        if (filterValueDescriptionIsEmpty != 0) {
          dirtyFlags |= 8L;
        }
        else {
          dirtyFlags |= 4L;
        }
      }
      // The title is hidden when there is no text for it
      titleVisibility = filterValueDescriptionIsEmpty != 0 ? 8 : 0;
    }
    if ((dirtyFlags & 3L) != 0) {
      filter.BackArrowAdapter.bindArrow(this.expandIcon, isExpanded != 0);
      // titleTextView receives the description and subtitleTextView receives the name. With a null
      // filterValue, both get null and the arrow is bound with false.
      adapters.TextBindingAdapters.setText(this.titleTextView, filterValueDescription);
      this.titleTextView.setVisibility(titleVisibility);
      adapters.TextBindingAdapters.setText(this.subtitleTextView, filterValueName);
    }
  }
}
