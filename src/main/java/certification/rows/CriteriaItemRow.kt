package certification.rows

import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item for one criterion, holding an entity type and text. Its id is the module id prefixed
 * with c.
 */
class CriteriaItemRow(private val moduleId: String, val type: EntityType, val text: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "c$moduleId"
}
