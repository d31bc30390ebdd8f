/*
 * Row item for a numbered question's score. Its row identity, itemId, is simply id.
 */
package app.contentplayer

import com.caltavik.android.vos.RecyclerRowItem

data class ScoreBreakDownInfoItem(
        val id: String,
        val questionNo: Int,
        val questionTitle: String,
        val scoreInfo: String
) : RecyclerRowItem<String> {
    override val itemId: String
        get() = id
}
