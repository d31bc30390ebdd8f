package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item carrying no data, whose id is the given id prefixed with ts.
 */
class TitleSummaryRow(private val id: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "ts$id"
}
