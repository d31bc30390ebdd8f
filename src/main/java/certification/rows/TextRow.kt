package certification.rows

import android.text.Spanned
import com.caltavik.android.vos.RecyclerRowItem

/**
 * Row item pairing an icon resource with styled text, keyed by id prefixed with t.
 */
class TextRow(private val id: String, val iconRes: Int, val text: Spanned) : RecyclerRowItem<String> {
    override val itemId: String get() = "t$id"
}
