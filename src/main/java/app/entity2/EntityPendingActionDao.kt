/*
 * Declares storage calls for EntityPendingAction rows on top of BaseDao. Lookups for one entity
 * return directly, and some may give null. getPendingActionsByIds and getPendingEntityIds answer
 * through an Observable and a Single.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.parser.dwo.module.base.EntityPendingAction
import io.reactivex.Observable
import io.reactivex.Single

interface EntityPendingActionDao : BaseDao<EntityPendingAction> {

    fun getPendingActionsByIds(
        entityType: String,
        entityIds: List<String>
    ): Observable<List<EntityPendingAction>>

    /**
     * Both the entity id and the returned list may be null.
     */
    fun getPendingActionsFor(entityId: String?): List<EntityPendingAction>?

    fun getPendingAction(entityId: String?, actionType: String): EntityPendingAction?

    fun countPendingActions(entityId: String, actionType: String, status: String): Int

    fun deletePendingActionsFor(entityId: String?)

    fun getPendingEntityIds(): Single<List<String>>

    fun deletePendingAction(entityId: String, actionType: String)

    fun clearPendingActions()
}
