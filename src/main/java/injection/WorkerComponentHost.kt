package injection

import com.caltavik.sync.manager.DailySyncWorker

/**
 * Implemented by the Application: hands each worker the component that injects its fields.
 */
interface WorkerComponentHost {
    fun workerComponentProvider(): WorkerComponentProvider
}

/** Builds the per-worker components. */
interface WorkerComponentProvider {
    fun dailySyncWorkerComponentBuilder(): DailySyncWorkerComponent.Builder
}

/** Injects a DailySyncWorker's fields (DailySyncInjector sets them). */
interface DailySyncWorkerComponent {
    fun inject(worker: DailySyncWorker)

    interface Builder {
        fun build(): DailySyncWorkerComponent
    }
}
