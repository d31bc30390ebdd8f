/*
 * Abstract base for a leaderboard row binding; it exposes the anonymous label, rank text and
 * profile image views and holds the LeaderBoardVo that a subclass reads when binding.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;

public abstract class HofLeaderboardOptOutListItemBinding
  extends ViewDataBinding
{
  public final AppCompatTextView anonymousText;
  protected LeaderBoardVo leaderBoard;
  public final AppCompatImageView profileImage;
  public final AppCompatTextView rankText;
  
  /**
   * Argument order is anonymous text, rank text, image; the Impl passes slots 3, 1 and 2 in that
   * order.
   */
  protected HofLeaderboardOptOutListItemBinding(Object paramObject, View paramView, int paramInt, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, AppCompatImageView paramAppCompatImageView)
  {
    super(paramObject, paramView, paramInt);
    this.anonymousText = paramAppCompatTextView1;
    this.rankText = paramAppCompatTextView2;
    this.profileImage = paramAppCompatImageView;
  }
}
