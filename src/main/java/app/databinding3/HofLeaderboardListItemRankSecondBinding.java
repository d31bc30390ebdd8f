package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The data-binding class of layout/hof_leaderboard_list_item_rank_second: a podium row, with the views and bindings of
 * the third rank's row (HofLeaderboardListItemRankThirdBindingImpl).
 */
public class HofLeaderboardListItemRankSecondBinding extends HofLeaderboardListItemRankThirdBindingImpl {

    public HofLeaderboardListItemRankSecondBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
