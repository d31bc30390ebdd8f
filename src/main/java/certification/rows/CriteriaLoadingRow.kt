package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Fixed id, so at most one loading row per list.
 */
class CriteriaLoadingRow : RecyclerRowItem<String> {
    override fun getItemId(): String = "criteria_loading"
}
