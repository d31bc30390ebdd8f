/*
 * Loading outcome for an image: Error and Success carry the image id, while Loading carries only a
 * flag and an empty id.
 */
package com.caltavik.android.vos.content.media

sealed class ImageLoadingState(open val imageId: String = "", private val isLoading: Boolean = false) {
    data class Error(override val imageId: String) : ImageLoadingState(imageId)

    data class Loading(private val isLoading: Boolean) : ImageLoadingState("", isLoading)

    data class Success(override val imageId: String) : ImageLoadingState(imageId)

}
