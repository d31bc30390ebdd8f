/*
 * Stores performance stats locally and derives participation summaries from them.
 * savePerformanceStats writes the stats object to RxSharedPreferences through the serializer and
 * stamps the save time, while observeParticipationSummary watches that same preference key and
 * rebuilds an INVITED and an ACCESSIBLE summary on every emission. Certifications stream from the
 * learner profile DAO instead. Both preference accesses must use the same key and converter, or
 * the observer would not see saved stats.
 */
package performance

import com.caltavik.android.database.entities.user.Certification
import com.caltavik.android.database.enums.EntityStatus
import com.caltavik.android.vos.entity.ModuleParticipationSummaryType
import com.caltavik.android.vos.entity.PerformanceStats
import com.caltavik.android.vos.entity.UserEntitiesSummaryData
import com.caltavik.android.vos.entity.findStats
import app.serialization.PerformanceStatsSerializer
import app.entity2.EntityVersionedDataDao
import app.entity2.LearnerProfileDao
import io.reactivex.Observable
import com.f2prateek.rx.preferences2.RxSharedPreferences
import app.util.CalendarHelper

class PerformanceRepository constructor(
    private val entityDao: EntityVersionedDataDao,
    private val profileDao: LearnerProfileDao,
    private val rxSharedPreferences: RxSharedPreferences,
    private val performanceStatsConverter: PerformanceStatsSerializer
) : PerformanceDataSource {
    override fun getCertifications(): Observable<List<Certification>> {
        // Re-emits the certification list each time the stored learner profile stream emits.
        return profileDao.streamLearnerProfile().map { it.certifications }
    }

    override suspend fun getPerformanceStats(): PerformanceStats? {
        TODO("Not yet implemented")
    }

    override fun observeParticipationSummary():
        Observable<Map<ModuleParticipationSummaryType, UserEntitiesSummaryData>> {
        // With nothing stored, the preference yields a fresh PerformanceStats() default, which
        // then goes through the same null check below.
        return rxSharedPreferences.getObject(
            PREF_PERFORMANCE_STATS,
            PerformanceStats(),
            performanceStatsConverter
        ).asObservable().map { stats ->
                if (stats.progressResponseList == null) {
                    // Stats without a progress response list produce an empty map rather than
                    // zero-count entries, so consumers must handle absent types.
                    emptyMap()
                } else {
                    // Only these two types are summarised; any other
                    // ModuleParticipationSummaryType is absent from the map.
                    val type1 = ModuleParticipationSummaryType.INVITED
                    val type2 = ModuleParticipationSummaryType.ACCESSIBLE
                    mapOf(type1 to buildSummary(type1, stats), type2 to buildSummary(type2, stats))
                }
            }
    }

    override fun observeKScore(): Observable<Int> {
        TODO("not implemented")
    }

    override fun savePerformanceStats(performanceStats: PerformanceStats) {
        // The save time is written before the stats themselves, under its own key.
        rxSharedPreferences.getLong(PREF_PERFORMANCE_STATS_UPDATED_TIME).set(
            CalendarHelper.currentTimeMillis()
        )
        // Using the same key and converter as observeParticipationSummary means set() makes that
        // stream emit the new stats.
        val r = rxSharedPreferences.getObject(PREF_PERFORMANCE_STATS, PerformanceStats(), performanceStatsConverter)
        r.set(performanceStats)
    }

    private fun buildSummary(
        type: ModuleParticipationSummaryType,
        stats: PerformanceStats
    ): UserEntitiesSummaryData {
        // A missing entry for the type, or a missing stats list, leaves every lookup below null.
        val moduleStats = stats.getStats(type)

        val statsList = moduleStats?.stats
        val notStarted = statsList?.let { findStats(it, EntityStatus.NOT_STARTED) }
        val inProgress = statsList?.let { findStats(it, EntityStatus.IN_PROGRESS) }
        val completed = statsList?.let { findStats(it, EntityStatus.COMPLETED) }

        // Each count comes from the matching status entry and falls back to 0 when the type, list
        // or entry lookup gives null, so stats with no data for a type give 0, 0 and 0.
        return UserEntitiesSummaryData(
            notStartedStartedCount = notStarted?.count ?: 0,
            inProgressEntityCount = inProgress?.count ?: 0,
            completedEntityCount = completed?.count ?: 0
        )
    }

    companion object {
        /**
         * Keys for the serialized stats and their last save time; changing them leaves data saved
         * under the old keys unread.
         */
        private const val PREF_PERFORMANCE_STATS = "Pref:com.caltavik.PERFORMANCE_STATS"
        private const val PREF_PERFORMANCE_STATS_UPDATED_TIME = "Pref:com.caltavik.PERFORMANCE_STATS_UPDATED_TIME"
    }

}
