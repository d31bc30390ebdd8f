/*
 * Lists one member-injection method per worker class, and calling a method with a worker instance
 * fills that worker's dependencies. The submission workers share the overloaded name inject, which
 * the compiler picks by the argument's compile-time type. The two network workers have separately
 * named methods.
 */
package app.di

import com.caltavik.sync.service.network.APISyncWorker
import com.caltavik.sync.service.network.GalriTiaWorker
import com.caltavik.android.modules.mission.submission.GenerateInsightsWorker
import com.caltavik.android.modules.mission.submission.SingleUploadWorker
import com.caltavik.android.modules.mission.submission.StartSessionWorker
import com.caltavik.android.modules.mission.submission.SubmisisonProcessingWorker
import com.caltavik.android.modules.mission.submission.SubmisisonUploadWorker
import com.caltavik.android.modules.mission.submission.SubmitMissionWorker

/**
 * The injector the application's component builds for the sync workers, which WorkManager creates
 * outside the component.
 */
interface WorkerComponent {
    fun injectGalriTiaWorker(worker: GalriTiaWorker)

    fun injectApiSyncWorker(worker: APISyncWorker)

    // The mission submission workers.
    fun inject(worker: StartSessionWorker)

    fun inject(worker: SubmisisonUploadWorker)

    fun inject(worker: SingleUploadWorker)

    fun inject(worker: SubmisisonProcessingWorker)

    fun inject(worker: GenerateInsightsWorker)

    fun inject(worker: SubmitMissionWorker)

    /**
     * A fun interface, so a lambda that returns a WorkerComponent can serve as the builder.
     */
    fun interface Builder {
        fun build(): WorkerComponent
    }
}
