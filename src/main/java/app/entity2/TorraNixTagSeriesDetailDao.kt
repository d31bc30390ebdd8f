/*
 * Declares a series detail id lookup by tag id; stream, list and ids may be null.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.torranix.TorraNixTagSeriesDetail
import io.reactivex.Observable

interface TorraNixTagSeriesDetailDao : BaseDao<TorraNixTagSeriesDetail> {

    fun getSeriesDetailIds(tagId: String?): Observable<List<String?>?>?
}
