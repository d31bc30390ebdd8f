/*
 * Binds one LeaderBoardVo to a leaderboard row. setLeaderBoard stores the item, sets dirty bit 0x1
 * and queues a rebind, while invalidateAll sets 0x2. executeBindings copies and clears the flags
 * under the lock, reads pic, score, rank and name from the item, derives display strings, initials
 * and a visibility, then hands those and the item itself to view helpers and text setters. The
 * root layout and a second image view are kept as private fields here because the base type does
 * not expose them.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.content.BR;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;
import com.caltavik.content.R;

import app.factory.hof.AvatarInitials;
import app.ui.ImageViewKt;
import app.util.LearningViews;

public class LeaderBoardItemBindingImpl extends LeaderBoardItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  private static final SparseIntArray viewsWithIds;

  static {
    // Both tables are null, so mapBindings finds every view by its binding tag alone.
    includes = null;
    viewsWithIds = null;
  }

  private final ConstraintLayout rootLayout;

  private final AppCompatImageView picIv2;

  private long mDirtyFlags = -1L;

  public LeaderBoardItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    // Six slots, indexes 0 to 5, one per tagged view; the private constructor casts each slot to
    // its expected type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
  }

  private LeaderBoardItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatTextView) bindings[3]
        , (AppCompatTextView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatTextView) bindings[4]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the binding marker tags placed in the layout, so later code sees each view's tag as
    // unset.
    this.rootLayout.setTag(null);
    this.picIv2 = (AppCompatImageView) bindings[5];
    this.picIv2.setTag(null);
    this.rankTv.setTag(null);
    this.scoreTv.setTag(null);
    this.picIv.setTag(null);
    this.nameTv.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observed field exists and nothing can trigger a rebind
    // from here.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      if (BR.leaderBoard == variableId) {
        setLeaderBoard((LeaderBoardVo) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setLeaderBoard(LeaderBoardVo LeaderBoard) {
    this.leaderBoard = LeaderBoard;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Observers of this binding hear about the new item first; requestRebind then queues
    // executeBindings rather than binding at once.
    notifyPropertyChanged(BR.leaderBoard);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and resetting inside the lock means a setter that runs during this pass sets fresh
      // bits for the next rebind instead of losing them.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LeaderBoardVo leaderBoard = this.leaderBoard;
    String javaLangStringLeaderBoardGetPic = null;
    String javaLangStringLeaderBoardGetName = null;
    int javaLangStringLeaderBoardScoreInt0 = 0;
    String stringJavaLangStringFormatLeaderboardUserScoreLeaderBoardGetScore = null;
    String stringJavaLangStringLeaderBoardRank = null;
    String javaLangStringGetStateAVATARINITIALSOfJavaLangS = null;
    int javaLangStringLeaderBoardRankInt01 = 0;
    boolean androidxDatabindingViewDataBindingSafeUnboxJavaLangStringLeaderBoardRankInt0Int1 = false;

    // 0x3 covers a new item (0x1) and a full invalidation (0x2); either one recomputes every value
    // below.
    if ((dirtyFlags & 0x3L) != 0) {
      // With a null item the defaults remain: score 0, rank 0, null pic and name, so the rank test
      // below yields false.
      if (leaderBoard != null) {
          javaLangStringLeaderBoardGetPic = leaderBoard.getPic();
          javaLangStringLeaderBoardScoreInt0 = leaderBoard.getScore();
          javaLangStringLeaderBoardRankInt01 = leaderBoard.getRank();
          javaLangStringLeaderBoardGetName = leaderBoard.getName();
      }

          // The score is the single format argument to the leaderboard_user_score resource string,
          // looked up through nameTv's resources.
          stringJavaLangStringFormatLeaderboardUserScoreLeaderBoardGetScore = String.format(nameTv.getResources().getString(R.string.leaderboard_user_score), javaLangStringLeaderBoardScoreInt0);
          // String concatenation turns the int into text, for example rank 7 becomes "7".
          stringJavaLangStringLeaderBoardRank = (javaLangStringLeaderBoardRankInt01) + ("");

          // Strictly positive only: a rank of 0 or below gives false.
          androidxDatabindingViewDataBindingSafeUnboxJavaLangStringLeaderBoardRankInt0Int1 = javaLangStringLeaderBoardRankInt01 > 0;
          javaLangStringGetStateAVATARINITIALSOfJavaLangS = AvatarInitials.initialsOf(javaLangStringLeaderBoardGetName);
    if((dirtyFlags & 0x3L) != 0) {
      if(androidxDatabindingViewDataBindingSafeUnboxJavaLangStringLeaderBoardRankInt0Int1) {
            dirtyFlags |= 0x8L;
      }
      else {
            dirtyFlags |= 0x4L;
      }
    }

          // the rank is only shown when it is positive
          javaLangStringLeaderBoardScoreInt0 = ((androidxDatabindingViewDataBindingSafeUnboxJavaLangStringLeaderBoardRankInt0Int1) ? View.VISIBLE : View.GONE);
      }
    if ((dirtyFlags & 0x3L) != 0) {
        // These helpers receive the whole item, which may be null.
        LearningViews.bindMedal(this.picIv2, leaderBoard);
        LearningViews.bindLeaderName(this.rankTv, leaderBoard);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreTv, stringJavaLangStringLeaderBoardRank);
        this.scoreTv.setVisibility(javaLangStringLeaderBoardScoreInt0);
        // The loader gets the picture value, the flag true and the computed initials together.
        ImageViewKt.loadImageWithInitials(this.picIv, javaLangStringLeaderBoardGetPic, true, javaLangStringGetStateAVATARINITIALSOfJavaLangS);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameTv, stringJavaLangStringFormatLeaderboardUserScoreLeaderBoardGetScore);
    }
  }
}
