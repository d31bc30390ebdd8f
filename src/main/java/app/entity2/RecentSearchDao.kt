/*
 * Declares saving a RecentSearch and streaming recent searches for a given limit as a Flowable.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.search.RecentSearch
import io.reactivex.Flowable

interface RecentSearchDao : BaseDao<RecentSearch> {

    fun getRecentSearches(limit: Int): Flowable<List<RecentSearch>>

    fun saveRecentSearch(search: RecentSearch)

}
