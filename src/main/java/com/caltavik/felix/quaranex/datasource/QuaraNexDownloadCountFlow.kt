package com.caltavik.felix.quaranex.datasource

import arrow.core.Option
import com.caltavik.felix.quaranex.beans.hubs.InsideHub.QuaraNexAssetDownloadCounts
import com.caltavik.felix.utils.ActionId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every collection runs the upstream through QuaraNexDownloadCountCollector, so each counts value
 * stores the hub status before reaching the collector.
 */
internal class QuaraNexDownloadCountFlow(
    private val upstream: Flow<Option<QuaraNexAssetDownloadCounts?>>,
    private val repository: QuaraNexRepository,
    private val hubId: String,
    private val actionId: ActionId,
) : Flow<Option<QuaraNexAssetDownloadCounts?>> {

    override suspend fun collect(collector: FlowCollector<Option<QuaraNexAssetDownloadCounts?>>) {
        upstream.collect(
            QuaraNexDownloadCountCollector(
                collector,
                repository,
                hubId,
                actionId,
            )
        )
    }
}
