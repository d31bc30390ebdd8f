/*
 * Describes one selectable review option row with an optional option, a label and a color
 * resource, identified in lists by the option's value.
 */
package app.coaching.review2

import androidx.annotation.ColorRes
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enums.ReviewOption

data class ReviewOptionRecyclerItem(
    val reviewOption: ReviewOption? = null,
    val name: String = "",
    @ColorRes
    val colorCode: Int = R.color.highlighter_color
) : RecyclerRowItem<String> {
    override val itemId: String get() {
        return reviewOption?.value?:""
    }
}
