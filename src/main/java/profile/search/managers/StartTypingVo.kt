/*
 * Row item whose itemId is its id, which defaults to "1"; as a data class, its equality follows
 * id.
 */
package profile.search.managers

import com.caltavik.android.vos.RecyclerRowItem

data class StartTypingVo(private val id: String = "1") : RecyclerRowItem<String> {
    override val itemId: String
        get() = id

    override fun toString(): String {
        return "StartTypingVo(id=$id)"
    }
}
