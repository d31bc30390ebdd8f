package app.asset

/**
 * The external-engagement part of the asset insights panel, as display strings.
 */
data class EngagementSummary(
    val headerText: String,
    val overallRowText: String,
    val overallTimeText: String
)
