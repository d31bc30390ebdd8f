package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item carrying no data, keyed by the constant id criteria_loading.
 */
class CriteriaLoadingRow : RecyclerRowItem<String> {
    override val itemId: String get() = "criteria_loading"
}
