/*
 * Turns a caught throwable into a single Database-typed failure Result, emitted to a collector of
 * offline asset responses.
 */
package com.caltavik.felix.quaranex.datasource

import com.caltavik.felix.quaranex.beans.assets.OfflineAssets
import com.caltavik.felix.beans.data.Result
import com.caltavik.felix.beans.error.toFelixError
import com.caltavik.felix.beans.exceptions.ErrorType

import kotlinx.coroutines.flow.FlowCollector

class SearchOfflineAssetsErrorHandler {

    suspend operator fun invoke(collector: FlowCollector<Result<OfflineAssets.Response>>, e: Throwable) {
        collector.emit(
            Result.failure(
                e.toFelixError(ErrorType.Database)
            )
        )
    }
}
