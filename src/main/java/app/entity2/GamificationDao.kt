/*
 * Extends BaseDao for GamificationEntity with reads by gamificationId, as raw entities or as
 * GamificationEntityVO views, and column updates for progress, state and status.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.module.GamificationEntity
import com.caltavik.android.vos.entity.GamificationEntityVO
import io.reactivex.Flowable
import io.reactivex.Single

interface GamificationDao : BaseDao<GamificationEntity> {
    fun observeGamificationVos(gamificationId: String): Flowable<List<GamificationEntityVO>>
    /**
     * languageId, eventId and maxLevel are all Int and come in a row, so swapped arguments still
     * compile; keep that order, with points as the only Long.
     */
    fun updateGamificationProgress(gamificationId: String, languageId: Int, eventId: Int, maxLevel: Int, points: Long, gamificationState: String)
    fun observeGamificationEntity(gamificationId: String): Single<GamificationEntity>
    /**
     * Unlike the update methods, this insert returns a Single of Int instead of Unit.
     */
    fun insertGamification(gamificationId: String, enabled: Boolean, entityId: String, points: Long, level: Int, maxLevel: Int, gamificationState: String): Single<Int>
    fun updateGamificationStatus(gamificationId: String, gamificationState: String)
    fun observeGamificationVo(gamificationId: String): Flowable<GamificationEntityVO>
}
