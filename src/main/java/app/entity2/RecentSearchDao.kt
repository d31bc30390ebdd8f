package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.search.RecentSearch
import t60.h_2

interface RecentSearchDao : BaseDao<RecentSearch> {

    /**
     * The caller passes the limit on every call; no default is set here.
     */
    fun getRecentSearches(limit: Int): h_2<List<RecentSearch>>

    fun saveRecentSearch(search: RecentSearch)

}
