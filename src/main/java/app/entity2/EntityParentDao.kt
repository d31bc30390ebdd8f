/*
 * Declares storage calls for EntityParent rows over BaseDao; all take String ids, and getParentIds
 * answers through an Observable.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.base.EntityParent
import io.reactivex.Observable

interface EntityParentDao : BaseDao<EntityParent> {

    fun deleteParents(parents: List<String>)

    fun linkParents(entities: List<String>, parentId: String)

    fun getParentIds(ids: List<String>): Observable<List<String>>
}
