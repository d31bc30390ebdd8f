package app.sync.di

interface EntityFetchApi {
    fun fetchEntityPage(entityId: String, cardType: String, offest: Int, limit: Long,
                        fetchPriority: FetchPriority)

    fun fetchActivityList(fetchPriority: FetchPriority)

    fun fetchEntitySummaries(entityId: String, isPendingTasksOn: Boolean, isRefresh: Boolean,
                             fetchPriority: FetchPriority)

    fun fetchRLRDetails(fetchPriority: FetchPriority = FetchPriority.LOW)

    fun fetchEntityProgress(entityId: String, entityType: String, fetchPriority: FetchPriority)

    fun fetchTagRelationship(fetchPriority: FetchPriority = FetchPriority.LOW)

    /**
     * Omitting sorting gives an empty sortBy and a null sortOrder.
     */
    fun fetchEntityLearningObjects(entityId: String, isPendingTasksOn: Boolean, isRefresh: Boolean,
                                   cardType: String, fetchPriority: FetchPriority = FetchPriority.LOW,
                                   sortBy: String = "", sortOrder: String? = null)

    fun fetchTagByName(name: String, offset: FetchPriority)

    fun fetchActivityRecord(entityId: String, entityType: String, fetchPriority: FetchPriority = FetchPriority.LOW)

    fun fetchUserProfile(fetchPriority: FetchPriority)

    /**
     * With no arguments given, mapId is empty and offset is -1.
     */
    fun fetchNodes(nodeId: String, mapId: String = "", offset: Int = -1,
                   fetchPriority: FetchPriority = FetchPriority.LOW)

    /**
     * Card type defaults to ONE_TO_ONE_COACHING when the caller omits it.
     */
    fun fetchEntityLatest(entityId: String, cardType: String = "ONE_TO_ONE_COACHING",
                          fetchPriority: FetchPriority = FetchPriority.LOW)

    fun fetchTags(fetchPriority: FetchPriority = FetchPriority.LOW)

    fun fetchEntityDetails(entityId: String, entityType: String, fetchPriority: FetchPriority)

    /**
     * isRefresh has no default, so a caller skipping priority must pass isRefresh by name.
     */
    fun fetchAllEntities(fetchPriority: FetchPriority = FetchPriority.LOW, isRefresh: Boolean)

}
