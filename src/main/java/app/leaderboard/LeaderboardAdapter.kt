/*
 * Chooses the row layout for each leaderboard entry. getViewType maps an entry to one of six
 * view-type ids using its rank, whether it belongs to the current learner, and its opted state.
 * adapterFor maps each id to a LayoutRowAdapter for the matching layout. The three podium types
 * apply only while highlightTopRanks is on, and setHighlightTopRanks toggles that flag.
 */
package app.leaderboard

import app.session.AppSessionStore
import com.caltavik.android.database.entities.leaderboard.LeaderBoardVo
import com.caltavik.android.database.enums.OptedState
import com.caltavik.content.R
import ui.recycler.BaseRowAdapter
import ui.recycler.LayoutRowAdapter
import ui.recycler.RowAdapterFactory

class LeaderboardAdapter(private val userContext: AppSessionStore) :
    RowAdapterFactory<String, LeaderBoardVo>() {
    companion object {
        /**
         * The ids only need to be distinct from each other; their order carries no meaning.
         */
        const val OTHER_ROW_TYPE = 103
        const val SELF_ROW_TYPE = 101
        const val OPT_OUT_ROW_TYPE = 102
        const val TOP_DRAWABLE_ROW_TYPE_1 = 104
        const val TOP_DRAWABLE_ROW_TYPE_2 = 105
        const val TOP_DRAWABLE_ROW_TYPE_3 = 106
    }


    override fun adapterFor(viewType: Int): BaseRowAdapter<String, LeaderBoardVo> =
        when (viewType) {
            SELF_ROW_TYPE -> LayoutRowAdapter(
                R.layout.hof_leaderboard_self_list_item,
                LeaderBoardVo::class
            )
            OPT_OUT_ROW_TYPE -> LayoutRowAdapter(
                R.layout.hof_leaderboard_opt_out_list_item,
                LeaderBoardVo::class
            )
            OTHER_ROW_TYPE -> LayoutRowAdapter(
                R.layout.hof_leaderboard_list_item,
                LeaderBoardVo::class
            )
            TOP_DRAWABLE_ROW_TYPE_1 -> LayoutRowAdapter(
                R.layout.hof_leaderboard_list_item_rank_first,
                LeaderBoardVo::class
            )
            TOP_DRAWABLE_ROW_TYPE_2 -> LayoutRowAdapter(
                R.layout.hof_leaderboard_list_item_rank_second,
                LeaderBoardVo::class
            )
            TOP_DRAWABLE_ROW_TYPE_3 -> LayoutRowAdapter(
                R.layout.hof_leaderboard_list_item_rank_third,
                LeaderBoardVo::class
            )
            else -> LayoutRowAdapter(
                R.layout.hof_leaderboard_list_item,
                LeaderBoardVo::class
            )
        }

    private var highlightTopRanks = true

    /**
     * The cases are checked in order, and the first match wins. A null entry uses the opt-out
     * layout. With highlighting on, a rank of 1 to 3 beats the self row: the current learner
     * ranked 2 gets TOP_DRAWABLE_ROW_TYPE_2. With highlighting off, that same learner gets
     * SELF_ROW_TYPE.
     */
    override fun getViewType(vo: LeaderBoardVo?): Int =
        when {
            vo == null -> OPT_OUT_ROW_TYPE
            vo.rank == 1 && highlightTopRanks -> TOP_DRAWABLE_ROW_TYPE_1
            vo.rank == 2 && highlightTopRanks -> TOP_DRAWABLE_ROW_TYPE_2
            vo.rank == 3 && highlightTopRanks -> TOP_DRAWABLE_ROW_TYPE_3
            // Compares the session's learner id with the entry id. The opted state is checked only
            // for other learners, so the learner's own row never uses the opt-out layout.
            userContext.getLearnerId() == vo.id -> SELF_ROW_TYPE
            else -> {
                when (vo.optedState) {
                    OptedState.OPT_OUT -> OPT_OUT_ROW_TYPE
                    else -> OTHER_ROW_TYPE
                }
            }
        }

    /**
     * The flag is read on every later getViewType call.
     */
    fun setHighlightTopRanks(flag: Boolean) {
        highlightTopRanks = flag
    }

}
