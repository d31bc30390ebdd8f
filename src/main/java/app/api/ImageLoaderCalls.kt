package app.api

import android.net.Uri
import android.widget.ImageView
import com.caltavik.android.vos.content.media.ImageLoadingState
import io.reactivex.Observable

/**
 * The loader as the image viewer calls it. The loader never crops, so centerCrop = false is what
 * it does anyway; the image's id tags each state the returned stream emits.
 */
fun ImageLoader.loadImage(imageView: ImageView, url: String?, centerCrop: Boolean, id: String): Observable<ImageLoadingState> =
    loadImage(imageView, url, imageId = id)

/**
 * Loads a file or content Uri; contentId tags each state the returned stream emits.
 */
fun ImageLoader.loadImage(imageView: ImageView, uri: Uri, id: Int?, circular: Boolean, initials: String?, contentId: String?): Observable<ImageLoadingState> =
    loadUri(imageView, uri, id, circular, null, initials = initials, imageId = contentId ?: "")
