/*
 * Pairs an input with a deferred that the receiver completes with either a FelixError or a result.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.exceptions.FelixError

import kotlinx.coroutines.CompletableDeferred

import arrow.core.Either

internal data class ChannelInput<Input, Output>(
    val input: Input,
    val output: CompletableDeferred<Either<FelixError, Output>>
)
