/*
 * Labels every Result in a flow with a data load source chosen from the first element and kept for
 * the rest. A private scan carries the previous choice forward.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.beans.data.Result

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transform

/**
 * Passes each element through [operation] together with the data load source returned for the
 * previous element (null at first) and emits the transformed element.
 */
private fun <T> Flow<T>.scan(
    operation: suspend (accumulator: DataLoadSource?, value: T) -> Pair<DataLoadSource?, T>
): Flow<T> {
    return flow {
        // Declared inside flow, so each collection starts again from null.
        var accumulator: DataLoadSource? = null
        emitAll(this@scan.transform { value ->
            val (newAccumulator, transformed) = operation(accumulator, value)
            accumulator = newAccumulator
            emit(transformed)
        })
    }
}

fun <T> Flow<Result<List<T>>>.updateDataLoadSourceInResult(): Flow<Result<List<T>>> {
    // A list result counts as loaded only when orNull is a non-empty list.
    return updateDataLoadSourceInResult { orNull?.isNotEmpty() == true }
}

fun <T> Flow<Result<T>>.updateDataLoadSourceInResult(isLoaded: Result<T>.() -> Boolean): Flow<Result<T>> {
    val flow = this
    return flow.scan { lastSource: DataLoadSource?, newResult: Result<T> ->
        val dataSource = lastSource ?: if (!isLoaded(newResult) && newResult.fetchingFromRemote){
            DataLoadSource.NON_CACHED
        } else {
            DataLoadSource.CACHED
        }
        newResult.loadSource = dataSource
        return@scan Pair<DataLoadSource?, Result<T>>(dataSource, newResult)
    }
}
