/*
 * Handler with the shape of a Flow catch callback: it logs the throwable and emits nothing to the
 * given collector.
 */
package com.caltavik.android.modules.asset.quaranex

import androidx.paging.PagingData
import app.util.logThrowable
import com.caltavik.android.vos.search.AssetSearchVO
import kotlinx.coroutines.flow.FlowCollector

internal class SearchErrorHandler :
    suspend (FlowCollector<PagingData<AssetSearchVO>>, Throwable) -> Unit {

    override suspend fun invoke(p1: FlowCollector<PagingData<AssetSearchVO>>, p2: Throwable) {
        logThrowable(p2)
    }
}
