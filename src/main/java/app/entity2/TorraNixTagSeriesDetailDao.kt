package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.torranix.TorraNixTagSeriesDetail
import t60.o_2

interface TorraNixTagSeriesDetailDao : BaseDao<TorraNixTagSeriesDetail> {

    /**
     * The wrapper, the list and each id are all nullable, so each level needs a null check.
     */
    fun getSeriesDetailIds(tagId: String?): o_2<List<String?>?>?
}
