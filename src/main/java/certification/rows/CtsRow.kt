package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item carrying no data, keyed by the constant id cts.
 */
class CtsRow : RecyclerRowItem<String> {
    override val itemId: String get() = "cts"
}
