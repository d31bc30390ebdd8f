/*
 * A share option row for a list, with its icon, title, type, and text shown when disabled.
 */
package share

import com.caltavik.android.vos.RecyclerRowItem

/**
 * Items are enabled unless told otherwise, with empty disabled texts by default.
 */
class ShareOptionItem(override val itemId: Int,
                      val icon: Int,
                      val title: String,
                      val type: ShareOption,
                      var enabled: Boolean = true,
                      var disabledTitle : String = "",
                      var disabledSubtitle : String = ""): RecyclerRowItem<Int>
