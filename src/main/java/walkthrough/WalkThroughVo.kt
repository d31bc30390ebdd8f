/*
 * Holds resource ids for one walkthrough page and exposes id as its row key through
 * RecyclerRowItem.
 */
package walkthrough

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.login.R

data class WalkThroughVo(
    val id            : String,
    val imageDrawable      : Int = -1,
    val lottieJson         : String,
    val title        : Int,
    val description  : Int,
    val background   : Int = -1,
    val titleColor   : Int = android.R.color.white,
    val descriptionColor  : Int = android.R.color.white,
    val indicatorSelectedColor      : Int = R.color.pager_indicator_selected_color,
    val indicatorUnSelectedColor    : Int = R.color.pager_indicator_unselected_color,
    val skipButtonColor             : Int = android.R.color.white
) : RecyclerRowItem<String> {
    /**
     * itemId returns id unchanged, so the ids "1" to "5" from WalkThroughItems give each row a
     * distinct key.
     */
    override val itemId: String
        get() = id
}
