package app.api

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.RequestListener
import com.caltavik.android.vos.content.media.ImageLoadingState
import ga.q_2
import wa.h_2

/**
 * Forwards Glide's result for a URL load to the subject, tagged with imageId.
 */
class UrlImageListener(
    private val subject: io.reactivex.subjects.BehaviorSubject<ImageLoadingState>,
    private val imageId: String
): RequestListener<Drawable> {
    override fun onLoadFailed(
        e: q_2?,
        model: Any?,
        target: h_2<Drawable?>,
        isFirstResource: Boolean
    ): Boolean {
        subject.onNext(ImageLoadingState.Error(imageId))
        // Returning false lets Glide still apply its own error handling, such as the error
        // placeholder.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: h_2<Drawable?>,
        dataSource: da.a_2,
        isFirstResource: Boolean
    ): Boolean {
        subject.onNext(ImageLoadingState.Success(imageId))
        // Returning false lets Glide still set the resource on the target.
        return false
    }

}
