package com.caltavik.felix.utils

import com.caltavik.felix.beans.exceptions.FelixError

import arrow.core.Either

/**
 * An interface to execute for every item in [SyncPipeline].
 */
interface SyncExecutor<in Input, out Output> {
    /**
     * Failures are returned as Left; a thrown exception is also possible and is handled by the
     * pipeline.
     */
    suspend fun execute(input: Input): Either<FelixError, Output>
}
