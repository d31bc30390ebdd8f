/*
 * Maps lapps upsync values onto the local database enums and entities, so that synced user data
 * can be stored.
 */
package com.caltavik.android.beans.responses

import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.felix.lapps.upsync.LOUpSync

/**
 * Null, or any value without its own branch, maps to NONE.
 */
fun com.caltavik.felix.lapps.beans.CompletionState?.toSageCompletionState() = when (this) {
    com.caltavik.felix.lapps.beans.CompletionState.SKIPPED -> CompletionState.SKIPPED
    com.caltavik.felix.lapps.beans.CompletionState.CORRECT -> CompletionState.CORRECT
    com.caltavik.felix.lapps.beans.CompletionState.PARTIAL_CORRECT -> CompletionState.PARTIAL_CORRECT
    com.caltavik.felix.lapps.beans.CompletionState.WRONG -> CompletionState.WRONG
    else -> CompletionState.NONE
}

/**
 * The receiver is non-null, and any state without its own branch falls back to NONE.
 */
fun com.caltavik.felix.lapps.beans.WelbeTraState.toSageWelbeTraState() = when (this) {
    com.caltavik.felix.lapps.beans.WelbeTraState.NOT_STARTED -> WelbeTraState.NOT_STARTED
    com.caltavik.felix.lapps.beans.WelbeTraState.STARTED -> WelbeTraState.STARTED
    com.caltavik.felix.lapps.beans.WelbeTraState.IN_PROGRESS -> WelbeTraState.IN_PROGRESS
    com.caltavik.felix.lapps.beans.WelbeTraState.COMPLETED -> WelbeTraState.COMPLETED
    else -> WelbeTraState.NONE
}

/**
 * Copies the size and start of each element in order, so an empty list gives an empty list.
 */
fun List<LOUpSync.PlaySequence>.toSagePlaySequence() = this.map {
    com.caltavik.android.database.entities.content.media.PlaySequence(it.size,it.start)
}
