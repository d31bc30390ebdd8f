/*
 * ImageView extensions that forward loading requests to the ImageLoader singleton. If getInstance
 * returns null, each loading call is skipped and the view is left unchanged.
 */
@file:JvmName("ImageViewKt")

package app.ui

import android.widget.ImageView
import app.api.ImageLoader
import com.fullstory.instrumentation.InstrumentInjector

/**
 * Routes the resource through FullStory's InstrumentInjector instead of calling setImageResource
 * directly.
 */
fun ImageView.setImageResourceCompat(resId: Int) = InstrumentInjector.Resources_setImageResource(this, resId)

fun ImageView.loadImage(url: String?) {
    loadImageDefault(url)
}

fun ImageView.loadImageDefault(url: String?) {
    ImageLoader.getInstance()?.load(this, url, placeholder = null)
}

/** [view] loads [url], as [loadImageWithPlaceholder] on it. */
fun ImageView.loadImageWithPlaceholder(view: ImageView, url: String?, drawableId: Int) = view.loadImageWithPlaceholder(url, drawableId)

fun ImageView.loadImageWithPlaceholder(url: String?, drawableId: Int) {
    ImageLoader.getInstance()?.load(this, url, drawableId, placeholder = null)
}

fun ImageView.loadImageWithRadius(url: String?, radius: Float?) {
    // A null radius becomes 0, and fractions are dropped, so 6.8 gives 6.
    ImageLoader.getInstance()?.loadImageWithCornerRadius(this, url, cornerRadius = radius?.toInt() ?: 0)
}

fun ImageView.loadImageWithSize(url: String?, size: Int?, drawableId: Int) {
    // A null size throws NullPointerException, but only when a loader instance exists.
    ImageLoader.getInstance()?.loadImageWithCornerRadius(this, url, drawableId, size!!)
}

fun ImageView.loadImageRounded(url: String?, cropCircle: Boolean, drawableId: Int) {
    ImageLoader.getInstance()?.load(this, url, drawableId, cropCircle)
}

fun ImageView.loadImageWithInitials(
    url: String?,
    cropCircle: Boolean,
    namePlaceHolder: String
) {
    // Passes cropCircle as the loader's edited flag and the name as the placeholder.
    ImageLoader.getInstance()?.load(this, url, edited = cropCircle, placeholder = namePlaceHolder)
}
