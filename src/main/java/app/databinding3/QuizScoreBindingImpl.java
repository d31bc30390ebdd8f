/*
 * Maps a quiz score row layout into its root ConstraintLayout and three text views and keeps the
 * dirty-flag bookkeeping without binding any data. The constructor maps four slots, clears the
 * root's tag and calls invalidateAll. executeBindings only resets the mask, so hasPendingBindings
 * turns false after the first pass.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

public class QuizScoreBindingImpl
  extends QuizScoreBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.ques_number_tv, 1);
    viewsWithIds.put(R.id.score_tv, 2);
    // The three text views take slots 1–3 in the order the constructor passes them up; the root is
    // slot 0, giving a count of 4.
    viewsWithIds.put(R.id.topicTextView, 3);
  }
  
  public QuizScoreBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, includedLayouts, viewsWithIds));
  }
  
  private QuizScoreBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (AppCompatTextView)paramArrayOfObject[1], (AppCompatTextView)paramArrayOfObject[2], (AppCompatTextView)paramArrayOfObject[3]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 1 is the only dirty bit this binding uses.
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
    // Every id is accepted and the value is dropped, since this layout declares no variable.
    return true;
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
