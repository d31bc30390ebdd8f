package app.analytics2

/**
 * When called through Analytics, isLoggable is checked before every call to a logger.
 */
interface AnalyticsLogger {
    fun isLoggable(): Boolean

    fun logEvent(event: AnalyticsEvent)

    fun logTimedEvent(event: AnalyticsEvent)

    fun setUserId(userId: String)

    fun logCustomEvent(event: AnalyticsEvent)

    fun logScreenView(category: String, screenName: String)

    enum class UserStage {
        WELCOME, SETUP, USER
    }
}
