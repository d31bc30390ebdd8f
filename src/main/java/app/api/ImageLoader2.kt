package app.api

import android.widget.ImageView
import com.caltavik.android.vos.content.media.ImageLoadingState
import io.reactivex.Observable

/**
 * Two loadImage overloads share imageView and url; a call naming only those two is ambiguous, so
 * callers must pass a distinguishing named argument.
 */
interface ImageLoader {

    fun loadImage(imageView: ImageView, url: String, targetWidth: Int? = null, targetHeight: Int? = null, scaleType: jp.wasabeef.glide.transformations.RoundedCornersTransformation.b_3 = jp.wasabeef.glide.transformations.RoundedCornersTransformation.b_3.ALL, mediaObjectId: String = ""): Observable<ImageLoadingState>

    fun loadImage(imageView: ImageView, url: String, placeholderRes: Int? = null, isCircle: Boolean = false, sourceName: String = "", cacheKey: String? = null, headers: Map<String, String>? = null, isFullRes: Boolean = false): Observable<ImageLoadingState>

}
