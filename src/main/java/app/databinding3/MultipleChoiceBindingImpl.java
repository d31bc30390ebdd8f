/*
 * Styles the state label of a multiple-choice question from an MCVO and an enabled flag.
 * setMultipleChoice sets dirty bit 1 and setEnabled sets bit 2; each notifies its BR id and
 * requests a rebind. invalidateAll sets bit 4. executeBindings snapshots the mask and applies two
 * LearningViews adapters to stateText. The review style comes from the question's visit-later
 * value and is set when bit 1 or 4 is set. The review state comes from the question state plus the
 * enabled flag and is set when any bit is set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.enums.WelbeTraState;
import com.caltavik.android.vos.content.quiz.multiplechoice.MCVO;
import com.caltavik.android.widgets.FlowTextView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;
import app.util.LearningViews;
import bindingids.BR;

public class MultipleChoiceBindingImpl
  extends MultipleChoiceBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.nestedLayout, 2);
    viewsWithIds.put(R.id.questionFlowText, 3);
    viewsWithIds.put(R.id.guideline_left, 4);
    viewsWithIds.put(R.id.guideline_right, 5);
    // Slots 2–6 come from these ids; stateText in slot 1 and the root in slot 0 have no id entry.
    viewsWithIds.put(R.id.optionsRV, 6);
  }
  
  public MultipleChoiceBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 7, includedLayouts, viewsWithIds));
  }
  
  private MultipleChoiceBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (Guideline)paramArrayOfObject[4], (Guideline)paramArrayOfObject[5], (NestedScrollView)paramArrayOfObject[2], (MTRecyclerView)paramArrayOfObject[6], (FlowTextView)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[1]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    this.stateText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 4 sits above the two setter bits, so 0x7 means any change and 0x5 means the question
      // changed or everything was invalidated.
      this.dirtyFlags = 4L;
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
  public boolean setVariable(int paramInt, Object paramObject){
    boolean bool = true;
    if (BR.multipleChoice == paramInt) {
      setMultipleChoice((MCVO)paramObject);
    } else {
      // Only ids other than multipleChoice and enabled return false; both known ids fall through
      // to true.
      if (BR.enabled != paramInt) {
        return false;
      }
      // The cast means a non-Boolean value passed under BR.enabled throws ClassCastException.
      setEnabled((Boolean)paramObject);
    } 
    return bool;
  }
  
  @Override
  public void setEnabled(Boolean paramBoolean) {
    this.enabled = paramBoolean;
    synchronized (this) {
      this.dirtyFlags |= 2L;
    }
    notifyPropertyChanged(BR.enabled);
    requestRebind();
  }
  
  @Override
  public void setMultipleChoice(MCVO paramMCVO) {
    this.multipleChoiceVo = paramMCVO;
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.multipleChoice);
    requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this) {
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    MCVO localMCVO = this.multipleChoiceVo;
    Boolean bool1 = this.enabled;
    Boolean bool2 = null;
    // Any of the three bits makes l2 nonzero, so the state adapter runs on every change.
    long l2 = l1 & 0x7;
    WelbeTraState localWelbeTraState;
    if (l2 != 0L) {
      localWelbeTraState = localMCVO != null ? localMCVO.getState() : null;
      // Visit-later is read only for a question change or invalidate-all. With mask 2 (only
      // enabled changed), l2 is 2 and the state is read, but 2 & 5 is 0, so the style adapter
      // below is skipped and bool2 stays unused.
      if ((l1 & 0x5) != 0L && localMCVO != null) {
        bool2 = localMCVO.getVisitLater();
      }
    } else {
      localWelbeTraState = null;
    } 
    if ((l1 & 0x5) != 0L) LearningViews.bindMarkForReviewStyle(this.stateText, bool2); 
    // This runs after the style call, with the current state and enabled flag; a null question
    // passes a null state.
    if (l2 != 0L)
      LearningViews.bindMarkForReview(this.stateText, localWelbeTraState, bool1); 
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
