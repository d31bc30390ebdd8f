/*
 * Bridges Glide's request callbacks for loadUri into a BehaviorSubject. A failed load pushes Error
 * and a ready resource pushes Success, both tagged with imageId. Each callback returns false, so
 * Glide still puts the error drawable or the loaded image on the target itself.
 */
package app.api

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target

class UriImageListener(
    private val subject: io.reactivex.subjects.BehaviorSubject<ImageLoadingState>,
    private val imageId: String
): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        subject.onNext(ImageLoadingState.Error(imageId))
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable?>,
        dataSource: com.bumptech.glide.load.DataSource,
        isFirstResource: Boolean
    ): Boolean {
        subject.onNext(ImageLoadingState.Success(imageId))
        return false
    }
}
