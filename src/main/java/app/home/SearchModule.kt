/*
 * Companion factories that each build a new SearchModel, QueryModel or FilterModel with its
 * no-argument constructor.
 */
package app.home

import app.search.FilterModel
import app.search.QueryModel
import com.caltavik.felix.search.global.SearchModel

abstract class SearchModule {

    companion object Module {

        fun createSearchModel(): SearchModel = SearchModel()

        fun createQueryModel(): QueryModel = QueryModel()

        fun createFilterModel(): FilterModel = FilterModel()
    }
}
