package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item holding the more-items text, keyed by the constant id more.
 */
class MoreItemsRow(val moreItems: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "more"
}
