/*
 * Prepares featured-category data in place: both functions change the given TorraNixVo objects and
 * return them in a new list in the same order.
 */
package app.dashboard2

import com.caltavik.android.vos.dashboard.TorraNixTagVo
import com.caltavik.android.vos.dashboard.TorraNixVo
import com.caltavik.android.vos.torranix.TorraNixTagsSortOrder

fun List<TorraNixVo>.sortTorraNixTags(): List<TorraNixVo> =
    this.map {torraNixVo ->
        if (torraNixVo.sortingOrder == TorraNixTagsSortOrder.DESC.name) {
            // Sorts by displayOrder descending, then tagName descending, for any sortingOrder
            // equal to DESC's name.
            torraNixVo.tagsList = torraNixVo.tagsList.sortedWith(
                compareByDescending<TorraNixTagVo> { it.displayOrder }.thenByDescending {
                    it.tagName
                }
            )
        } else {
            // An ascending sort puts null displayOrder first, so those tags are moved to the end
            // while their name order is kept: orders 2, null, 1 become 1, 2, null.
            val sortedList = torraNixVo.tagsList
                .sortedWith(compareBy(TorraNixTagVo::displayOrder, TorraNixTagVo::tagName))
            val nonNullData = sortedList.filter { it.displayOrder != null }
            val nullData = sortedList.filter { it.displayOrder == null }
            torraNixVo.tagsList = nonNullData + nullData
        }
        torraNixVo
    }

fun List<TorraNixVo>.prepareFeaturedCategories(): List<TorraNixVo> =
    map {
        // Calls updateCategoryNameInAllTags on each TorraNixVo and returns the same object.
        it.updateCategoryNameInAllTags()
        return@map it
    }
