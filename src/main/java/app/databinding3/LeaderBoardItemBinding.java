/*
 * Holds the leaderboard row's rank, score and name text views and its picture image view as final
 * fields, with a LeaderBoardVo kept for a subclass to bind; the constructor only stores the
 * references it is given.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;

public abstract class LeaderBoardItemBinding extends ViewDataBinding {
  public final AppCompatTextView rankTv;

  public final AppCompatTextView scoreTv;

  public final AppCompatImageView picIv;

  protected LeaderBoardVo leaderBoard;

  public final AppCompatTextView nameTv;

  protected LeaderBoardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView rankTv, AppCompatTextView scoreTv, AppCompatImageView picIv,
      AppCompatTextView nameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rankTv = rankTv;
    this.scoreTv = scoreTv;
    this.picIv = picIv;
    this.nameTv = nameTv;
  }
}
