/*
 * Grid adapter that accepts only EntityVo items and inflates them with the recently assigned grid
 * entity layout; cell height and margins come from GridDashboardAdapter.
 */
package dashboard

import com.caltavik.android.vos.DashboardVo
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.readiness.dashboard.R

class EntityGridAdapter : GridDashboardAdapter() {
    override fun matchesItem(dashboardVo: DashboardVo): Boolean {
        return dashboardVo is EntityVo
    }

    override val layoutResId: Int
        get() = R.layout.recently_assigned_grid_item_entity
}
