/*
 * Routes each PerformanceDataSource call to one of three backends: certifications, participation
 * summaries and saving go to the local source, the stats fetch goes to the remote source, and the
 * KScore comes from the learner repository. Nothing here copies remote results into the local
 * source, so fetched stats reach it only when a caller passes them to savePerformanceStats.
 */
package performance

import com.caltavik.android.database.entities.user.Certification
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType
import com.caltavik.android.vos.entity.PerformanceStats
import com.caltavik.android.vos.entity.UserEntitiesSummaryData
import app.di.base.LearnerRepository
import io.reactivex.Observable

class CombinedPerformanceDataSource(
    performanceLocalDataSource: PerformanceDataSource,
    performanceRemoteDataSource: PerformanceDataSource,
    learnerLocalDataSource: LearnerRepository,
) : PerformanceDataSource {
    private val localSource: PerformanceDataSource = performanceLocalDataSource
    private val remoteSource: PerformanceDataSource = performanceRemoteDataSource
    private val learnerLocalDataSource: LearnerRepository = learnerLocalDataSource

    override fun getCertifications(): Observable<List<Certification>> {

        return localSource.getCertifications()
    }

    override suspend fun getPerformanceStats(): PerformanceStats? {
        // Nothing is cached here; every call goes straight to the remote source and may return
        // null.
        return remoteSource.getPerformanceStats()
    }

    override fun observeParticipationSummary():
        Observable<Map<ModuleParticipationSummaryType, UserEntitiesSummaryData>> {
        return localSource.observeParticipationSummary()
    }

    /**
     * KScore is read from the locally stored learner account.
     */
    override fun observeKScore(): Observable<Int> {
        // Each learner account emission is mapped to its kScore and converted to an Observable to
        // match the interface.
        return learnerLocalDataSource.observeLearnerAccount()
            .map { it.kScore }
            .toObservable()
    }

    override fun savePerformanceStats(performanceStats: PerformanceStats) {
        localSource.savePerformanceStats(performanceStats)
    }
}
