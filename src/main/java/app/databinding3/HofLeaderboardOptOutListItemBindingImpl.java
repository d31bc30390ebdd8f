/*
 * Fills the rank text of a leaderboard row from a LeaderBoardVo. setLeaderBoard, reached through
 * setVariable with BR.item, stores the row, sets dirty bit 1 and requests a rebind. invalidateAll,
 * called by the constructor, sets bit 2 so the first pass runs. executeBindings snapshots and
 * clears the mask under the lock; when bit 1 or 2 is set, it writes the rank as text and hides the
 * rank view unless the rank is positive.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;
import com.caltavik.content.R;
import adapters.TextBindingAdapters;
import bindingids.BR;

public class HofLeaderboardOptOutListItemBindingImpl
  extends HofLeaderboardOptOutListItemBinding
{
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
  private static final SparseIntArray viewsWithIds;
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;
  
  static
  {
    SparseIntArray localSparseIntArray = new SparseIntArray();
    viewsWithIds = localSparseIntArray;
    localSparseIntArray.put(R.id.profileImage, 2);
    // The root goes in slot 0, and slots 2 and 3 come from these ids; the rank text in slot 1 has
    // no id entry and is located by mapBindings.
    viewsWithIds.put(R.id.anonymous, 3);
  }
  
  public HofLeaderboardOptOutListItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView)
  {
    this(paramDataBindingComponent, paramView, ViewDataBinding.mapBindings(paramDataBindingComponent, paramView, 4, includedLayouts, viewsWithIds));
  }
  
  private HofLeaderboardOptOutListItemBindingImpl(DataBindingComponent paramDataBindingComponent, View paramView, Object[] paramArrayOfObject) {
    super(paramDataBindingComponent, paramView, 0, (AppCompatTextView)paramArrayOfObject[3], (AppCompatTextView)paramArrayOfObject[1], (AppCompatImageView)paramArrayOfObject[2]);
    this.rootLayout = (ConstraintLayout)paramArrayOfObject[0];
    this.rootLayout.setTag(null);
    // Only the root and the rank text are written by this binding, and their tags are cleared once
    // they are held in fields.
    this.rankText.setTag(null);
    setRootTag(paramView);
    invalidateAll();
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 is the invalidate-all bit, kept apart from bit 1 set by setLeaderBoard; the 0x3 mask
      // in executeBindings covers both.
      this.dirtyFlags = 2L;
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
  public boolean setVariable(int paramInt, Object paramObject) {
    boolean bool;
    if (BR.item == paramInt) {
      setLeaderBoard((LeaderBoardVo)paramObject);
      bool = true;
    } else {
      bool = false;
    } 
    return bool;
  }
  
  public void setLeaderBoard(LeaderBoardVo paramLeaderBoardVo) {
    this.leaderBoard = paramLeaderBoardVo;
    // The mask is changed under the same monitor that executeBindings uses to read and reset it.
    synchronized (this) {
      this.dirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.item);
    requestRebind();
  }
  
  @Override
  protected void executeBindings()
  {
    long l1;
    synchronized (this) {
      // The mask is read and cleared in one locked step, so a setter that runs during binding sets
      // fresh bits and causes another pass.
      l1 = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    String str = null;
    LeaderBoardVo localLeaderBoardVo = this.leaderBoard;
    int i = 0;
    // 0x3 selects the setter bit and the invalidate bit; either one means the rank must be
    // recomputed.
    long l2 = l1 & 0x3;
    if (l2 != 0L) {
      int j;
      if (localLeaderBoardVo != null) {
        j = localLeaderBoardVo.getRank();
      }
      else {
        // A null row counts as rank 0, so the text becomes "0" and the view is hidden.
        j = 0;
      } 
      str = String.valueOf(j);
      boolean bool;
      // Only a rank above zero shows: rank 5 gives "5" and visibility 0 (VISIBLE), while rank 0 or
      // -3 gives visibility 8 (GONE).
      if (j > 0) {
        bool = true;
      }
      else {
        bool = false;
      } 
      if (l2 != 0L) {
        long l3;
        if (bool) {
          // Bits 8 and 4 record which branch was taken; they lie outside 0x3 and are not read
          // again in this method.
          l3 = 8L;
        }
        else {
          l3 = 4L;
        } 
        l1 |= l3;
      } 
      // the rank is only shown when it is positive
      if (!bool) i = 8;
      
    } 
    if ((l1 & 0x3) != 0L) {
      TextBindingAdapters.setText(this.rankText, str);
      this.rankText.setVisibility(i);
    } 
  }
  
  @Override
  protected boolean onFieldChange(int paramInt1, Object paramObject, int paramInt2)
  {
    return false;
  }
}
