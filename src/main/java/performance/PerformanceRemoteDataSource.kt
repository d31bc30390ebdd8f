/*
 * Fetches overall performance stats over the network through ProfileApi, building the full request
 * URL from the company host held in the session store.
 */
package performance

import app.api.ProfileApi
import com.caltavik.android.database.entities.user.Certification
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType
import com.caltavik.android.vos.entity.PerformanceStats
import com.caltavik.android.vos.entity.UserEntitiesSummaryData
import io.reactivex.Observable
import app.session.AppSessionStore

class PerformanceRemoteDataSource(
    private val profileApi: ProfileApi,
    private val userContext: AppSessionStore
): PerformanceDataSource {
    override fun getCertifications(): Observable<List<Certification>> {
        TODO("Not yet implemented")
    }

    override suspend fun getPerformanceStats(): PerformanceStats? {
        val baseUrl = "https://${userContext.companyUrl}/"
        val urlPath = "mapi/v24/overallProgress"
        val performanceStatsResult = profileApi.getOverallProgress(baseUrl + urlPath)
        // Any non-success HTTP status yields null rather than an exception; a successful response
        // returns its parsed body as is.
        return if (performanceStatsResult.isSuccessful) {
            performanceStatsResult.body()
        } else {
            null
        }
    }

    override fun observeParticipationSummary():
        Observable<Map<ModuleParticipationSummaryType, UserEntitiesSummaryData>> {
        TODO("Not yet implemented")
    }

    override fun observeKScore(): Observable<Int> {
        TODO("Not yet implemented")
    }

    override fun savePerformanceStats(performanceStats: PerformanceStats) {
        TODO("Not yet implemented")
    }
}
