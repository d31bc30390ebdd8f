/*
 * Binds a layout made of a root ConstraintLayout and one list view, which is handed to
 * ListRecyclerBinding as its recyclerView. The constructor maps the view tree into a two-slot
 * array, clears the root's tag and calls invalidateAll, which sets the dirty mask and asks for a
 * rebind. setVariable accepts only the BR.item id and stores the value as listViewModel.
 * executeBindings only clears the mask, so no view is written from the model here.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.entity.summary.EntityProgressSummaryItem;
import com.caltavik.android.widgets.recyclerview.ListRecyclerView;
import com.caltavik.content.R;
import bindingids.BR;

public class DataListBindingImpl
  extends ListRecyclerBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private final ConstraintLayout dataContainer;
  /**
   * Starts as -1, with every bit set, so hasPendingBindings reports true even before the
   * constructor's invalidateAll runs.
   */
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    // The view with id R.id.dataContainer goes in slot 1, which the constructor casts to the list
    // view; slot 0 is the root.
    localSparseIntArray.put(R.id.dataContainer, 1);
  }
  
  public DataListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // The count 2 is the size of the slot array: the root plus the one view in viewsWithIds.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 2, includedLayouts, viewsWithIds));
  }
  
  private DataListBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (ListRecyclerView)paramArrayOfObject[1]);
    this.dataContainer = (ConstraintLayout)paramArrayOfObject[0];
    this.dataContainer.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Pending means any bit is still set; only executeBindings resets the mask to 0.
      if (this.dirtyFlags == 0L)
        return false;
      return true;
    } }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    boolean bool;
    // Other ids return false, so the caller can tell the variable does not belong to this layout.
    if (BR.item == paramInt) {
      setListViewModel((EntityProgressSummaryItem)paramObject);
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setListViewModel(EntityProgressSummaryItem paramEntityProgressSummaryItem) {
    this.listViewModel = paramEntityProgressSummaryItem;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
