package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item holding a title string, with a constant id.
 */
class CriteriaHeaderRow(val title: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "criteria_header"
}
