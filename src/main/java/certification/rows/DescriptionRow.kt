package certification.rows

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item holding description text, keyed by the constant id desc.
 */
class DescriptionRow(val description: String) : RecyclerRowItem<String> {
    override val itemId: String get() = "desc"
}
