/*
 * Declares one call pairing a Long category id with a String tag id.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.vos.torranix.TorraNixTag

interface TorraNixTagDao : BaseDao<TorraNixTag> {
    fun saveCategoryTag(catId: Long, tagId: String)
}
