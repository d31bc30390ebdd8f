package app.sync.status

import com.caltavik.sync.service.data.GalriTiaRequest

/**
 * The state of the dirty sync work for a request: still running, done, or failed with an error.
 */
sealed class GalriTiaStatus {
    abstract val request: GalriTiaRequest

    data class InProgress(override val request: GalriTiaRequest) : GalriTiaStatus()

    data class Success(override val request: GalriTiaRequest) : GalriTiaStatus()

    data class Error(override val request: GalriTiaRequest, val error: Throwable) : GalriTiaStatus()
}
