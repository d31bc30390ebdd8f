/*
 * Maps a score breakdown layout with a CoordinatorLayout root and four views found by id, and
 * passes those views to ScoreBreakdownBinding. It binds no data. invalidateAll sets bit 1 and
 * requests a rebind, executeBindings clears the mask, and setVariable accepts any id without
 * storing the value.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

public class ScoreBreakDownBindingImpl
  extends ScoreBreakdownBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private final CoordinatorLayout breakDownLayout;
  private long dirtyFlags = -1L;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.rootView, 1);
    viewsWithIds.put(R.id.breakDownTitleTv, 2);
    viewsWithIds.put(R.id.breakDownCloseIv, 3);
    // The ids fill slots 1–4. The constructor passes them up as close button (3), title (2), inner
    // ConstraintLayout (1) and list (4).
    viewsWithIds.put(R.id.scoreBreakDownRv, 4);
  }
  
  public ScoreBreakDownBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    // The count 5 is the root plus the four views in viewsWithIds.
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 5, includedLayouts, viewsWithIds));
  }
  
  private ScoreBreakDownBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (AppCompatImageButton)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[2], (ConstraintLayout)paramArrayOfObject[1], (MTRecyclerView)paramArrayOfObject[4]);
    this.breakDownLayout = (CoordinatorLayout)paramArrayOfObject[0];
    // Only the root's tag is cleared; the four views found by id keep theirs.
    this.breakDownLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags == 0L)
        return false;
      return true;
    } }
  
  @Override
  public boolean setVariable(int paramInt, Object paramObject)
  {
    // Every id reports success even though nothing is stored.
    return true;
  }
  
  @Override
  protected void executeBindings()
  {
    synchronized (this) {
      // With no bound variables, a pass has nothing to write and only marks the binding as clean.
      this.dirtyFlags = 0L;
      return;
    } }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
