package image

import android.widget.ImageView
import app.api.ImageLoader
import com.caltavik.android.vos.content.media.ImageLoadingState
import io.reactivex.Observable
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/** Loads [url] into [imageView] with all four corners rounded by [corners] pixels, [placeholder] until it comes. */
fun ImageLoader.loadImage(imageView: ImageView, url: String?, placeholder: Int, corners: Int): Observable<ImageLoadingState> =
    loadCornerImage(imageView, url, placeholder, corners, RoundedCornersTransformation.CornerType.ALL, url ?: "")
