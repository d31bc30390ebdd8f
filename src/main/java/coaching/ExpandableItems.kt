package coaching

import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.android.vos.coaching.Expandable

/**
 * The rows of the list that can expand, in list order.
 */
fun expandableItems(items: List<RecyclerRowItem<String>>): List<Expandable<String>> =
    items.filterIsInstance<Expandable<String>>()
