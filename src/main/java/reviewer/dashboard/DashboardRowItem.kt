/*
 * Row item that decides whether a given integer filter selects it.
 */
package reviewer.dashboard

import com.caltavik.android.vos.RecyclerRowItem
import java.io.Serializable

interface DashboardRowItem<ID> : RecyclerRowItem<ID>, Serializable {
    fun matchesFilter(filter: Int): Boolean
}
