/*
 * An abstract binding base for a leaderboard row. It holds eleven final view references: rank and
 * name texts, a score text inside a score frame, and several image views. A `LeaderBoardVo` is
 * kept as the bound row. A subclass maps the views out of the inflated layout, passes them to the
 * constructor, and reads `leaderBoard` when it fills those views.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;

public abstract class HofLeaderboardListItemRankThirdBinding extends ViewDataBinding {

	public final AppCompatTextView rankText;

	public final AppCompatImageView firstRankImage;

	public final AppCompatImageView userImageView;

	public final AppCompatTextView nameText;

	public final AppCompatTextView scoreText;

	public final AppCompatImageView profileImage;

	public final AppCompatImageView optedBadge;

	public final AppCompatTextView rankLabel;

	public final AppCompatImageView scoreIcon;

	/**
	 * A `LinearLayout` container rather than a single view, held so that code using the binding
	 * can reach the whole group.
	 */
	public final LinearLayout scoreFrame;

	public final AppCompatImageView nameIcon;

	/**
	 * The row being shown; this class never sets it, so it is null until a subclass assigns it.
	 */
	protected LeaderBoardVo leaderBoard;

	/**
	 * Each argument is stored in its matching field; `localFieldCount` only sizes the
	 * observed-field table in `ViewDataBinding`.
	 */
	protected HofLeaderboardListItemRankThirdBinding(Object bindingComponent, View root, int localFieldCount,
	                                  AppCompatTextView rankText, AppCompatImageView firstRankImage, AppCompatImageView userImageView,
	                                  AppCompatTextView nameText, AppCompatTextView scoreText, AppCompatImageView profileImage,
	                                  AppCompatImageView optedBadge, AppCompatTextView rankLabel, AppCompatImageView scoreIcon,
	                                  LinearLayout scoreFrame, AppCompatImageView nameIcon) {
		super(bindingComponent, root, localFieldCount);
		this.rankText = rankText;
		this.firstRankImage = firstRankImage;
		this.userImageView = userImageView;
		this.nameText = nameText;
		this.scoreText = scoreText;
		this.profileImage = profileImage;
		this.optedBadge = optedBadge;
		this.rankLabel = rankLabel;
		this.scoreIcon = scoreIcon;
		this.scoreFrame = scoreFrame;
		this.nameIcon = nameIcon;
	}
}
