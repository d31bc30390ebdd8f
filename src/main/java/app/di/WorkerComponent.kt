package app.di

import com.caltavik.sync.service.network.APISyncWorker
import com.caltavik.sync.service.network.GalriTiaWorker

/**
 * The injector the application's component builds for the sync workers, which WorkManager creates
 * outside the component.
 */
interface WorkerComponent {
    fun injectGalriTiaWorker(worker: GalriTiaWorker)

    fun injectApiSyncWorker(worker: APISyncWorker)

    fun interface Builder {
        fun build(): WorkerComponent
    }
}
