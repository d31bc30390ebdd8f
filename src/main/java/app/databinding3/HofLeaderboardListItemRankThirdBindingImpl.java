/*
 * Binds one `LeaderBoardVo` row into a leaderboard item layout. Fourteen views are mapped from the
 * root: slots 0 to 8 come from binding tags and slots 9 to 13 from plain view ids.
 * `setLeaderBoard` and `invalidateAll` set bits in a dirty mask and request a rebind.
 * `executeBindings` takes a snapshot of the mask, clears it, and derives the texts from rank,
 * score and name. It sets visibilities from the rank sign and from whether the opted state is
 * `OPT_OUT`, then hands the name, medal and avatar to helper methods.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import app.factory.hof.AvatarInitials;
import binding.BR;
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;
import com.caltavik.android.database.enums.OptedState;
import com.caltavik.content.R;
import app.ui.ImageViewKt;
import app.util.LearningViews;

public class HofLeaderboardListItemRankThirdBindingImpl extends HofLeaderboardListItemRankThirdBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;

	/**
	 * Lists the views found by id alone; their slot numbers (9 to 13) follow the nine tagged views
	 * so the two groups never share an index.
	 */
	private static final SparseIntArray viewsWithIds;

	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.firstRankDesign, 9);
		viewsWithIds.put(R.id.secondRankScoreFrame, 10);
		viewsWithIds.put(R.id.userImage, 11);
		viewsWithIds.put(R.id.nameImage, 12);
		viewsWithIds.put(R.id.scoreImage, 13);
	}

	// views
	private final ConstraintLayout firstRankFrame;

	private final ConstraintLayout secondRankFrame;

	private final ConstraintLayout nameFrame;

	/**
	 * All bits set until the constructor's `invalidateAll` resets the mask to 2.
	 */
	private long dirtyFlags = -1L;

	public HofLeaderboardListItemRankThirdBindingImpl(DataBindingComponent bindingComponent, View root) {
		// 14 is the array length, so the highest slot is 13, the last id-mapped entry.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
	}

	private HofLeaderboardListItemRankThirdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Id-mapped slots end up as: 9 `firstRankImage`, 10 `scoreFrame`, 11 `nameIcon`, 12
		// `optedBadge`, 13 `scoreIcon`; the rest come from tagged slots 2 to 8.
		super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[9],
				(AppCompatImageView) bindings[5], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[6],
				(AppCompatImageView) bindings[2], (AppCompatImageView) bindings[12], (AppCompatTextView) bindings[8],
				(AppCompatImageView) bindings[13], (LinearLayout) bindings[10], (AppCompatImageView) bindings[11]);
		// Only views that were found by tag have a tag to clear; the id-mapped views are left
		// untouched.
		this.rankText.setTag(null);
		this.userImageView.setTag(null);
		this.nameText.setTag(null);
		this.scoreText.setTag(null);
		this.profileImage.setTag(null);
		firstRankFrame = (ConstraintLayout) bindings[0];
		firstRankFrame.setTag(null);
		secondRankFrame = (ConstraintLayout) bindings[1];
		secondRankFrame.setTag(null);
		nameFrame = (ConstraintLayout) bindings[7];
		nameFrame.setTag(null);
		this.rankLabel.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	/**
	 * No observable fields are registered, so no change notice is ever acted on.
	 */
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Replaces the whole mask with bit 2, which forces a full rewrite on the next bind.
			dirtyFlags = 2L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		// The row arrives under the item id, so callers pass it as BR.item; there is no
		// separate leaderBoard id here.
		if (BR.item == variableId) {
			setLeaderBoard((LeaderBoardVo) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	/**
	 * Null is accepted; binding then shows rank "0", score "0", and a null name and picture.
	 */
	public void setLeaderBoard(LeaderBoardVo leaderBoard) {
		this.leaderBoard = leaderBoard;
		synchronized(this) {
			dirtyFlags |= 1L;
		}
		// Notifies under BR.item, matching the id accepted by setVariable.
		notifyPropertyChanged(BR.item);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags;
		// Taking the snapshot and clearing it under one lock keeps a concurrent setter's bit for
		// the following pass.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		OptedState leaderBoardOptedState = null;
		int rankLabelVisibility = 0;
		int leaderBoardScore = 0;
		String rankString = null;
		String rankTextString = null;
		String pic = null;
		LeaderBoardVo leaderBoard = this.leaderBoard;
		boolean leaderBoardOptStateEqualsOptedStateOPTOptOut = false;
		int leaderBoardRank = 0;
		int leaderOptStateVISIBLEGONE = 0;
		String leaderBoardName = null;
		boolean leaderBoardRankGreaterThanZero = false;
		int scoreVisibility = 0;
		boolean leaderBoardOptStateEqualsOptedStateOPTOut = false;
		String leaderName = null;
		// bit 1: leader board changed, bit 2: everything invalidated
		if ((dirtyFlags & 3L) != 0) {
			// When the row is null, the score and rank stay 0 and the opted state stays null.
			if (leaderBoard != null) {
				pic = leaderBoard.getPic();
				leaderBoardScore = leaderBoard.getScore();
				leaderBoardOptedState = leaderBoard.getOptedState();
				leaderBoardRank = leaderBoard.getRank();
				leaderBoardName = leaderBoard.getName();
			}
			// The score becomes the score text, for example 1250 gives "1250".
			rankTextString = String.valueOf(leaderBoardScore);
			// A null opted state counts as not `OPT_OUT`: `secondRankFrame` is shown and
			// `nameFrame` is hidden.
			leaderBoardOptStateEqualsOptedStateOPTOut = leaderBoardOptedState == OptedState.OPT_OUT;
			leaderBoardOptStateEqualsOptedStateOPTOptOut = leaderBoardOptedState != OptedState.OPT_OUT;
			rankString = String.valueOf(leaderBoardRank);
			// Example: rank 3 shows `rankText` with "3"; rank 0 hides `rankText`, yet `rankLabel`
			// still receives "0".
			leaderBoardRankGreaterThanZero = leaderBoardRank > 0;
			// The initials come from the name and are passed with the picture so the image loader
			// has text to show beside or in place of the photo.
			leaderName = AvatarInitials.initialsOf(leaderBoardName);
			// The extra bits go into the local copy only and are never read back.
			if ((dirtyFlags & 3L) != 0) {
				if (leaderBoardOptStateEqualsOptedStateOPTOptOut) {
					dirtyFlags |= 128L;
				} else {
					dirtyFlags |= 64L;
				}
			}
			scoreVisibility = leaderBoardOptStateEqualsOptedStateOPTOptOut ? View.VISIBLE : View.GONE;
			if ((dirtyFlags & 3L) != 0) {
				if (leaderBoardOptStateEqualsOptedStateOPTOut) {
					dirtyFlags |= 32L;
				} else {
					dirtyFlags |= 16L;
				}
			}
			leaderOptStateVISIBLEGONE = leaderBoardOptStateEqualsOptedStateOPTOut ? View.VISIBLE : View.GONE;
			if ((dirtyFlags & 3L) != 0) {
				if (leaderBoardRankGreaterThanZero) {
					dirtyFlags |= 8L;
				} else {
					dirtyFlags |= 4L;
				}
			}
			rankLabelVisibility = leaderBoardRankGreaterThanZero ? View.VISIBLE : View.GONE;
		}
		if ((dirtyFlags & 3L) != 0) {
			TextBindingAdapters.setText(this.rankText, rankString);
			this.rankText.setVisibility(rankLabelVisibility);
			// The helpers receive the whole row, which may be null, and choose the medal image and
			// name text themselves.
			LearningViews.bindMedal(this.userImageView, leaderBoard);
			LearningViews.bindLeaderName(this.nameText, leaderBoard);
			TextBindingAdapters.setText(this.scoreText, rankTextString);
			// Passes the picture, the flag true and the initials to the image loader.
			ImageViewKt.loadImageWithInitials(this.profileImage, pic, true, leaderName);
			this.secondRankFrame.setVisibility(scoreVisibility);
			// Example: an `OPT_OUT` row shows `nameFrame` and hides `secondRankFrame`; any other
			// state does the reverse.
			this.nameFrame.setVisibility(leaderOptStateVISIBLEGONE);
			TextBindingAdapters.setText(this.rankLabel, rankString);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			// True from a setter call until `executeBindings` zeroes the mask.
			return dirtyFlags != 0;
		}
	}
}
