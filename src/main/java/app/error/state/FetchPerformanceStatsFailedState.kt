package app.error.state

import com.caltavik.readiness.performance.R

/**
 * Only drawableRes is passed; no titleRes is set here.
 */
object FetchPerformanceStatsFailedState : ErrorMessage(
    iconRes = R.string.fetch_performance_stats_failed,
)
