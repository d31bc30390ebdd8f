/*
 * Declares the contract shared by the local, remote and combined performance sources: Rx streams
 * for certifications, participation summaries and KScore, a suspending stats fetch that may yield
 * null, and a save call.
 */
package performance

import com.caltavik.android.database.entities.user.Certification
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType
import com.caltavik.android.vos.entity.PerformanceStats
import com.caltavik.android.vos.entity.UserEntitiesSummaryData
import io.reactivex.Observable

interface PerformanceDataSource {
    fun getCertifications(): Observable<List<Certification>>
    suspend fun getPerformanceStats(): PerformanceStats?
    fun observeParticipationSummary(): Observable<Map<ModuleParticipationSummaryType, UserEntitiesSummaryData>>
    fun observeKScore(): Observable<Int>
    fun savePerformanceStats(performanceStats: PerformanceStats)
}
