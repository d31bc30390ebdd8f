/*
 * Bundles the search text, its SearchType and an optional filter into one request.
 */
package app.search

import com.caltavik.android.vos.search.FilterVo

data class SearchUiRequest(
    val search: String,
    val searchType: SearchType,
    val filterVo: FilterVo?
) {
    override fun toString(): String {
        return "SearchUiRequest(search=$search, searchType=$searchType, filterVo=$filterVo)"
    }
}
