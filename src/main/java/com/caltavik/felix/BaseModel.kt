/*
 * Gives subclasses a coroutine scope that runs on the IO dispatcher under one shared job and logs
 * uncaught exceptions from launched coroutines; clear() cancels that job and with it every
 * coroutine started in the scope.
 */
package com.caltavik.felix

import com.caltavik.felix.core.logging.Logger
import com.caltavik.felix.core.ioDispatcher
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

open class BaseModel : CoroutineScope {

    protected val exceptionHandler = object : CoroutineExceptionHandler {

        override val key: CoroutineContext.Key<*> = CoroutineExceptionHandler

        override fun handleException(
            context: CoroutineContext,
            exception: Throwable
        ) {
            Logger.e("ReviewerCoachingDashboardRepository", "Error when fetching data ${exception.stackTraceToString()}", exception)
        }
    }

    /**
     * A supervisor job keeps one failing child from cancelling its siblings or the scope.
     */
    protected val modelJob = SupervisorJob()

    override val coroutineContext: CoroutineContext = ioDispatcher() + modelJob + exceptionHandler

    fun clear() {
        modelJob.cancel(CancellationException("UI has canceled all the jobs"))
    }
}
