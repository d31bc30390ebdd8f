@file:JvmName("SyncExecutorKt")

package com.caltavik.felix.utils

import com.caltavik.felix.beans.exceptions.FelixError

import kotlinx.coroutines.CoroutineScope

import arrow.core.Either

/**
 * A built-in way to create an execcutor logic
 */
internal fun <Input, Output> syncExecutor(
    executor: suspend (Input) -> Either<FelixError, Output>
): SyncExecutor<Input, Output> {
    // Adapts a suspend lambda to the interface without a named class.
    return object : SyncExecutor<Input, Output> {
        override suspend fun execute(input: Input): Either<FelixError, Output> = executor(input)
    }
}

/**
 * A built-in way to create a sync pipeline
 */
internal fun <Input, Output> CoroutineScope.syncPipeline(
    executor: SyncExecutor<Input, Output>,
): SyncPipeline<Input, Output> {
    // The consumer runs in this scope, so it lives only as long as the scope does.
    return SyncPipelineImpl(this, executor)
}
