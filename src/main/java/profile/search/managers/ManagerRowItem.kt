package profile.search.managers

import com.caltavik.android.database.entities.user.ManagerDetails
import com.caltavik.android.vos.RecyclerRowItem

/** A manager found by the manager picker's search, as a row of its list. */
data class ManagerRowItem(val managerDetails: ManagerDetails) : RecyclerRowItem<String> {
    override val itemId: String
        get() = managerDetails.id
}
