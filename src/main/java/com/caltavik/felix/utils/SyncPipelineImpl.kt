/*
 * Serializes calls to a SyncExecutor. Each execute call queues its input with a
 * CompletableDeferred on an unlimited channel. A single consumer coroutine launched in the given
 * scope runs the executor on the queued inputs one at a time, in send order. It completes each
 * deferred with the result or the thrown exception, and each caller suspends until its own
 * deferred completes.
 */
package com.caltavik.felix.utils

import com.caltavik.felix.beans.exceptions.ErrorType
import com.caltavik.felix.beans.exceptions.FelixError
import com.caltavik.felix.beans.exceptions.toFelixError

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.consumeEach

import arrow.core.Either

internal class SyncPipelineImpl<in Input, out Output>(
    executorCoroutine: CoroutineScope,
    private val executor: SyncExecutor<Input, Output>
) : SyncPipeline<Input, Output> {
    private val channel = Channel<ChannelInput<Input, Output>>(Channel.UNLIMITED)

    init {
        executorCoroutine.launch (CoroutineName("consumer")){
            channel.consumeEach { systemBean ->
                try {
                    systemBean.output.complete(executor.execute(systemBean.input))
                } catch (throwable: Throwable) {
                    systemBean.output.completeExceptionally(throwable)
                }
            }
        }
    }

    override suspend fun execute(input: Input): Either<FelixError, Output> {
        val channelInput = ChannelInput<Input, Output>(
            input = input,
            output = CompletableDeferred()
        )
        channel.send(channelInput)
        return try {
            channelInput.output.await()
        } catch (error: Throwable) {
            // Rethrows if the caller was cancelled, so cancellation is not turned into a Database
            // error; other failures, including executor exceptions, become Either.Left.
            currentCoroutineContext().ensureActive()
            Either.Left(error.toFelixError(ErrorType.Database))
        }
    }
}
