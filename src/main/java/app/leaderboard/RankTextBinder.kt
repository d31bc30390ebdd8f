/*
 * Defines a data-binding adapter, "selectedRank", that writes the view model's selected rank and
 * peer count into a text view. It uses the rank_among_peers format string.
 */
package app.leaderboard

import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.BindingAdapter
import app.util2.ResourceProvider
import com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel
import com.caltavik.content.R

class RankTextBinder {
    companion object {
        @JvmStatic
        @BindingAdapter("selectedRank")
        fun bindRank(appCompatTextView: AppCompatTextView, vm: LeaderboardFragmentViewModel){
            val rp = ResourceProvider(appCompatTextView.context)
            // The index is zero-based, so index 0 shows rank 1. A negative index or a null count
            // leaves the text unchanged.
            if(vm.getSelectedIndex()>=0 && vm.getCount()!=null)
                appCompatTextView.text= String.format(rp.getString(R.string.rank_among_peers), vm.getSelectedIndex().plus(1),vm.getCount())
        }
    }
}
