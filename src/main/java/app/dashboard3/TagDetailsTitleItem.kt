/*
 * A list row holding a title and a subtitle, identified by its title.
 */
package app.dashboard3

import com.caltavik.android.vos.RecyclerRowItem

data class TagDetailsTitleItem(val title: String, val subtitle: String) : RecyclerRowItem<String> {
    override val itemId: String get() = title
}
