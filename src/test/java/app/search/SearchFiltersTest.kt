/*
 * Builds two filters as the filter sheet holds them, a tag filter and a grouped attribute filter,
 * and turns the list into a FilterVo with toFilterVo. The checks cover the flags, the tags, the
 * grouping of attributes by parent and emptyToNull. A second test shows that a list with nothing
 * selected yields null.
 */
package app.search

import android.app.Application
import com.caltavik.android.widgets.filter.Filter
import com.caltavik.android.widgets.filter.FilterValue
import filter.FilterViewType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The filter sheet's selections become the FilterVo that the search request carries.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFiltersTest {

    @Test
    fun selectedFiltersBecomeTheSearchFilter() {
        // An ENTITY filter with one selected value; its value tag-1 becomes the tag, and it sets
        // entityFilter.
        val tags = Filter(
            SearchFilterType.ENTITY.value, "Tags", FilterViewType.MULTI_SELECT,
            selectedValues = mutableSetOf(FilterValue(id = SearchFilterType.ENTITY.value, name = "Sales", value = "tag-1"))
        )
        // linkedSetOf keeps insertion order, which the order checks below rely on.
        val attributes = Filter(
            SearchFilterType.ASSET_ATTRIBUTES.value, "Attributes", FilterViewType.EXPANDABLE,
            selectedValues = linkedSetOf(
                FilterValue(id = 1, name = "Red", value = "attr-red", parentId = "colour"),
                FilterValue(id = 2, name = "Blue", value = "attr-blue", parentId = "colour"),
                FilterValue(id = 3, name = "Large", value = "attr-large", parentId = "size")
            )
        )

        val vo = listOf(tags, attributes).toFilterVo()

        assertTrue(vo.entityFilter)
        // No series filter is in the list, so the flag stays false.
        assertFalse(vo.seriesFilter)
        assertEquals(listOf("tag-1"), vo.tags)
        // Three values group by parentId into colour (Red, Blue) and size (Large), in first-seen
        // order.
        assertEquals(listOf("colour", "size"), vo.assetCategoryAttribute.map { it.id })
        assertEquals(listOf("attr-red", "attr-blue"), vo.assetCategoryAttribute[0].attributes!!.map { it.id })
        // A FilterVo with selections passes through emptyToNull unchanged.
        assertEquals(vo, vo.emptyToNull())
    }

    @Test
    fun noSelectionSearchesUnfiltered() {
        val empty = Filter(SearchFilterType.ENTITY.value, "Tags", FilterViewType.MULTI_SELECT)
        // A filter with no selected values yields a FilterVo that emptyToNull turns into null.
        assertNull(listOf(empty).toFilterVo().emptyToNull())
    }
}
