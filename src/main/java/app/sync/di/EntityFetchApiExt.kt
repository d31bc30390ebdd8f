package app.sync.di

/**
 * Fetches module [entityId]'s learning objects for program [seriesId] at [entryPriority]: refreshed when [isRefresh],
 * with its pending activities when [fetchActivities].
 */
fun EntityFetchApi.fetchEntityLearningObjects(
    entityId: String,
    isRefresh: Boolean,
    fetchActivities: Boolean,
    seriesId: String,
    entryPriority: FetchPriority
) = fetchEntityLearningObjects(entityId, isPendingTasksOn = fetchActivities, isRefresh = isRefresh, cardType = seriesId,
    fetchPriority = entryPriority)
