package app.databinding3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The data-binding class of layout/hof_leaderboard_self_list_item: the learner's own row, with the views and bindings
 * of the other learners' rows (LeaderBoardItemBindingImpl).
 */
public class HofLeaderboardSelfListItemBinding extends LeaderBoardItemBindingImpl {

    public HofLeaderboardSelfListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
