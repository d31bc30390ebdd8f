package app.sync.di

/**
 * Priority accepted by every fetch; most fetches default to LOW.
 */
enum class FetchPriority {
    HIGH, LOW
}
