/*
 * Abstract binding holding final references to eleven views of a leaderboard row, plus a bindable
 * LeaderBoardVo. The views are name, score, time and level text views; avatar, rank, badge,
 * trophy, arrow and close images; and a stats container. It has no inflate methods, so instances
 * come only from a subclass calling the protected constructor with views it has already looked up.
 * The constructor stores each view once, and nothing in this class reads leaderBoard.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;

public abstract class LeaderBoardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView nameText;
    @NonNull
    public final AppCompatImageView avatarImage;
    @NonNull
    public final AppCompatImageView rankIcon;
    @NonNull
    public final AppCompatTextView scoreText;
    @NonNull
    public final AppCompatTextView timeText;
    @NonNull
    public final AppCompatImageView badgeImage;
    @NonNull
    public final AppCompatImageView arrowImage;
    @NonNull
    public final AppCompatTextView levelText;
    @NonNull
    public final AppCompatImageView trophyIcon;
    @NonNull
    public final LinearLayout statsLayout;
    @NonNull
    public final AppCompatImageView closeButton;
    /**
     * Bindable value that only subclasses write, since the field is protected.
     */
    @Bindable
    protected LeaderBoardVo leaderBoard;

    /**
     * Views must be passed in this parameter order, and each one becomes a public final field.
     */
    protected LeaderBoardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView nameText, AppCompatImageView avatarImage, AppCompatImageView rankIcon
            , AppCompatTextView scoreText, AppCompatTextView timeText, AppCompatImageView badgeImage
            , AppCompatImageView arrowImage, AppCompatTextView levelText, AppCompatImageView trophyIcon
            , LinearLayout statsLayout, AppCompatImageView closeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.rankIcon = rankIcon;
        this.scoreText = scoreText;
        this.timeText = timeText;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.levelText = levelText;
        this.trophyIcon = trophyIcon;
        this.statsLayout = statsLayout;
        this.closeButton = closeButton;
    }
}
