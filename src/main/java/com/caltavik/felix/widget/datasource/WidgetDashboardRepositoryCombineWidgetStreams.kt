/*
 * Turns a remote state into a Result: an Error becomes a failure, anything else a success carrying
 * name, flagged true only while Loading.
 */
package com.caltavik.felix.widget.datasource

import com.caltavik.felix.RemoteState
import com.caltavik.felix.beans.data.Result

internal fun <T> combineWidgetStreams(
    name: T,
    state: RemoteState,
) = when (state) {
    is RemoteState.Error -> Result.failure(
        state.felixError,
    )
    else ->
        Result.success(
            name,
            state == RemoteState.Loading,
        )
}
