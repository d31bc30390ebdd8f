/*
 * One dashboard row: its DashboardVo children, the row kind that selects its layout, a flag
 * hasMoreItem and a title that defaults to empty.
 */
package app.dashboard2

import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.RecyclerRowItem

data class DashboardItemData(val id: String,
                             val children: List<DashboardVo>,
                             val dashboardDataType: DashboardDataType,
                             val hasMoreItem : Boolean,
                             val title:String = ""
) : RecyclerRowItem<String> {
    /**
     * id doubles as the recycler item id.
     */
    override val itemId: String
        get() = id
}
