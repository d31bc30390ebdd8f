package app.error.state

import com.caltavik.readiness.performance.R

/**
 * Only titleRes is passed; no drawableRes is set here.
 */
object FetchPerformanceStatsFailedState : ErrorMessage(
    titleRes = R.string.fetch_performance_stats_failed,
)
