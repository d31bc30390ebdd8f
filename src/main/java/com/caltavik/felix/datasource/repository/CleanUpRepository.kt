/*
 * Removes downloaded media files: it resets the reviewer form's downloaded state, then, for each
 * media that has a downloaded path, asks the listener to delete that file, and in the completion
 * clears the stored url and size. Deletion success is ignored.
 */
package com.caltavik.felix.datasource.repository

import com.caltavik.felix.content.datasource.repositiry.MediaRepository
import kotlinx.coroutines.coroutineScope

class CleanUpRepository(val listener: CleanUpRepositoryInterface) {

    private val reviewerFormRepository = ReviewerFormRepository()
    private val mediaRepository = MediaRepository()

    /**
     * Passes null for both the downloaded url and the size of the record keyed by the argument.
     */
    suspend fun removePath(path: String) {
        mediaRepository.updateDownloadedUrlAndSize(path, null, null)
    }

    suspend fun cleanUp() {
        reviewerFormRepository.clearDownloadedState()

        coroutineScope {
            // collect suspends cleanUp until the flow completes. Each emission is a whole list,
            // and media without a path are skipped.
            mediaRepository.mediasWithDownloadUrlPath().collect { mediaList ->
                mediaList.forEach { media ->
                    media.downloadedUrlPath?.let { path ->
                        // The downloaded state is cleared whatever the deletion result is
                        listener.delete(path) { success ->
                            reviewerFormRepository.clearDownloadedState()
                            removePath(media.id)
                        }
                    }
                }
            }
        }
    }
}
