/*
 * Single recycler row for a score breakdown warning, keyed by a fixed id.
 */
package app.contentplayer

import com.caltavik.android.vos.RecyclerRowItem

data class ScoreBreakDownWarningVo(
    private val id: String = "warning"
) : RecyclerRowItem<String> {
    override val itemId: String get() = id

    companion object
}
