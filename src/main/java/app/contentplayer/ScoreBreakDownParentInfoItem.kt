package app.contentplayer

import com.caltavik.android.vos.RecyclerRowItem

data class ScoreBreakDownParentInfoItem(
        val id: String,
        val questionTitle: String,
        val scoreInfo: String
) : RecyclerRowItem<String> {
    /**
     * The row identity is id. Unlike ScoreBreakDownInfoItem, this row has no question number.
     */
    override val itemId: String
        get() = id
}
