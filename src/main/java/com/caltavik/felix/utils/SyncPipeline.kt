/*
 * Suspending contract that turns one input into either a FelixError or an output.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.exceptions.FelixError

import arrow.core.Either

interface SyncPipeline<in Input, out Output> {

    suspend fun execute(input: Input): Either<FelixError, Output>
}
