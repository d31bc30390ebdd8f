/*
 * Runs each emitted MediasByParent query with actionId and forwards its single row or null,
 * matching the media input of searchAssetByIdOptionalZip.
 */
package com.caltavik.felix.quaranex.datasource.local

import com.caltavik.felix.database.media.MediasByParent
import com.caltavik.felix.utils.ActionId
import com.squareup.sqldelight.Query
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SearchAssetByIdOptionalMediasFlow(
    private val `query`: Flow<Query<MediasByParent>>,
    private val actionId: ActionId
) : Flow<MediasByParent?> {
    public override suspend fun collect(collector: FlowCollector<MediasByParent?>) {
        // A new collector for each collect keeps separate collections independent.
        query.collect(SearchAssetByIdOptionalMediasCollector<Any?>(collector, actionId))
    }
}
