/*
 * Abstract binding for a leaderboard row. It keeps final references to its name, score, rank and
 * rank-image views, plus a nullable LeaderBoardVo for subclasses to bind.
 */
package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo;

public abstract class LeaderboardItemBinding extends ViewDataBinding{

    /**
     * No setter is declared here, so this stays null unless a subclass or same-package code
     * assigns it.
     */
    @Nullable
    protected LeaderBoardVo leaderboardVo;

    @NonNull
    public final AppCompatTextView nameView;

    @NonNull
    public final AppCompatTextView scoreView;

    @NonNull
    public final AppCompatImageView rankImageView;

    @NonNull
    public final AppCompatTextView rankView;

    protected LeaderboardItemBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            @NonNull AppCompatTextView nameView,
            @NonNull AppCompatTextView scoreView,
            @NonNull AppCompatImageView rankImageView,
            @NonNull AppCompatTextView rankView) {
        super(bindingComponent, root, localFieldCount);
        this.nameView = nameView;
        this.scoreView = scoreView;
        this.rankImageView = rankImageView;
        this.rankView = rankView;
    }
}
