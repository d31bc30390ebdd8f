/*
 * Declares the image-loading contract: each call loads a possibly null url into an ImageView and
 * returns an Observable of loading states. Optional arguments cover circular cropping, initials,
 * headers, cache skipping and rounded corners.
 */
package app.api

import android.widget.ImageView
import com.caltavik.android.vos.content.media.ImageLoadingState
import io.reactivex.Observable

/**
 * What ImageLoader offers its callers; a call may name only imageView and url.
 */
interface ImageLoader2 {

    fun loadImage(imageView: ImageView, url: String?, id: Int? = null, circular: Boolean = false, imageId: String = "", initials: String? = null, headers: Map<String, String>? = null, skipMemoryCache: Boolean = false): Observable<ImageLoadingState>

    /**
     * cornerType uses the Glide transformations enum and defaults to ALL, so a caller normally
     * sets only the corner radius.
     */
    fun loadCornerImage(imageView: ImageView, url: String?, id: Int? = null, corners: Int? = null, cornerType: jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType = jp.wasabeef.glide.transformations.RoundedCornersTransformation.CornerType.ALL, imageId: String = ""): Observable<ImageLoadingState>

}
