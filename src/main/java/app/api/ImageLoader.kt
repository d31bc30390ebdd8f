/*
 * Loads images into ImageViews through Glide and reports progress on a BehaviorSubject that starts
 * at Loading and later gets Success or Error tagged with imageId. Public entry points funnel into
 * loadImageInternal, which picks one of three paths. An empty URL shows a resource id or an
 * initials drawable directly. A path on disk, or one with the download prefix, goes to loadUri.
 * Anything else is normalized to an https URL by loadImageFromUrl. Both Glide paths share
 * applyGlideOptions for placeholders, rounded corners and circle crop. setBaseUrl must run before
 * relative /mapi URLs are loaded, or they resolve against an empty host.
 */
package app.api

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import app.util.dpToPxInt
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.fullstory.instrumentation.InstrumentInjector
import com.caltavik.android.vos.content.media.ImageLoadingState
import com.caltavik.core.ui.R
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.load.model.GlideUrl
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import io.reactivex.Observable
import java.io.File

class ImageLoader : ImageLoader2 {
        companion object {

        /**
         * Assigned in init, so it holds the most recently constructed ImageLoader; getInstance
         * returns null until one has been created.
         */
        private var instance: ImageLoader? = null

        fun getInstance(): ImageLoader? {
            return instance
        }
    }

    init {
        instance = this
    }

    /**
     * Host used to prefix relative /mapi paths in loadImageFromUrl; empty until setBaseUrl is
     * called.
     */
    private var baseUrl = ""

    fun setBaseUrl(url: String) {
        baseUrl = url
    }

    /**
     * Rasterizes a drawable resource, such as a vector, by drawing it onto an ARGB_8888 bitmap of
     * its intrinsic size; it returns null if the drawable is not found or if creating or drawing
     * throws, because the exception is swallowed.
     */
    private fun createBitmapFromDrawable(context: Context, id: Int): Bitmap? {
        var bitmap: Bitmap? = null

        try {
            bitmap = ContextCompat.getDrawable(context, id)?.run {
                val bitmap =
                    Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                setBounds(0, 0, canvas.width, canvas.height)
                draw(canvas)
                bitmap
            }
        } catch (e: Exception) {
        }

        return bitmap
    }

    /**
     * Tries BitmapFactory first, which gives null for resources it cannot decode as a bitmap, then
     * falls back to createBitmapFromDrawable, and wraps the result in a rounded drawable with the
     * given radius in pixels.
     */
    private fun createPlaceholder(context: Context, pixels: Float, id: Int): Drawable {
        val drawable = BitmapFactory.decodeResource(context.resources, id).let {
            (it ?: createBitmapFromDrawable(context, id))
        }

        return RoundedBitmapDrawableFactory.create(context.resources, drawable).apply {
            cornerRadius = pixels
        }
    }

    override fun loadImage(
        imageView: ImageView,
        url: String?,
        id: Int?,
        circular: Boolean,
        imageId:String,
        initials: String?,
        headers: Map<String, String>?,
        skipMemoryCache: Boolean
    ): Observable<ImageLoadingState> {
        // Passes null corners, so only the circular flag and the placeholders shape the image, and
        // CornerType.ALL goes unused.
        return loadImageInternal(imageView, url, id, circular, null, RoundedCornersTransformation.CornerType.ALL, imageId,initials,headers,skipMemoryCache)
    }

    override fun loadCornerImage(
        imageView: ImageView,
        url: String?,
        id: Int?,
        corners: Int?,
        cornerType: RoundedCornersTransformation.CornerType,
        imageId:String,
    ): Observable<ImageLoadingState> {
        // Passes circular as false and leaves initials, headers and skipMemoryCache at their
        // defaults.
        return loadImageInternal(imageView, url, id, false, corners, cornerType, imageId)
    }

    /**
     * The edited argument is forwarded as the circular flag, and placeholder is forwarded as the
     * initials text.
     */
    fun load(imageView: ImageView, url: String?, id: Int? = null, edited: Boolean = false, placeholder: String? = null) =
        loadImage(imageView, url, id, edited, initials = placeholder)

    fun loadImageWithCornerRadius(imageView: ImageView, url: String?, id: Int? = null, cornerRadius: Int? = null) =
        loadCornerImage(imageView, url, id, cornerRadius)

    private fun isLocalFile(path: String): Boolean {
        // A path counts as local if it exists on disk, or if it starts with the fixed download
        // prefix even when no such file exists.
        return (File(path).exists() || (path.startsWith("com.caltavik/files/Download/")))
    }

    fun loadUri(
        imageView: ImageView, uri: Uri, id: Int?, circular: Boolean, corners: Int?, cornerType: RoundedCornersTransformation.CornerType = RoundedCornersTransformation.CornerType.ALL, initials: String?, imageId: String
    ): Observable<ImageLoadingState> {
        val observable = io.reactivex.subjects.BehaviorSubject.create<ImageLoadingState>()
        observable.onNext(ImageLoadingState.Loading(true))
        // Glide is bound to the application context, so the request follows the application
        // lifecycle rather than that of the view's screen.
        val appContext = imageView.context.applicationContext
        var requestBuilder = Glide.with(appContext)
            .load(uri)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        // Caching stays at DiskCacheStrategy.ALL here, since this path has no skipMemoryCache
        // option.
        requestBuilder = applyGlideOptions(
            id, corners, appContext, requestBuilder, cornerType, initials, circular
        )

        requestBuilder
            .listener(UriImageListener(observable, imageId))
            .into(imageView)

        return observable
    }

    private fun loadImageInternal(
        imageView: ImageView,
        url: String?,
        id: Int?,
        circular: Boolean,
        corners: Int?,
        cornerType: RoundedCornersTransformation.CornerType,
        imageId:String,
        initials: String? = null,
        headers: Map<String, String>? = null,
        skipMemoryCache: Boolean = false
    ): Observable<ImageLoadingState> {
        val observable = io.reactivex.subjects.BehaviorSubject.create<ImageLoadingState>()
        // BehaviorSubject replays its latest value, so a subscriber that attaches after this
        // method returns still sees Loading or the final state.
        observable.onNext(ImageLoadingState.Loading(true))
        if (url.isNullOrEmpty()) {
            timber.log.Timber.i("ImageUrl is empty. Image won't be loaded")
            // With corners null or 0 the resource is set synchronously; otherwise Glide loads it
            // with rounding. Success is emitted at once in both cases, without waiting for Glide.
            id?.apply {
                if (corners == null || corners == 0) {
                    InstrumentInjector.Resources_setImageResource(imageView,this)
                    observable.onNext(ImageLoadingState.Success(imageId))
                } else {
                    loadResourceImage(imageView, this, circular, corners, cornerType)
                    observable.onNext(ImageLoadingState.Success(imageId))
                }
            }
            // For circular images, non-empty initials replace whatever the resource step set,
            // because setImageDrawable runs after it.
            if (circular) {
                initials?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    imageView.setImageDrawable(createInitialsPlaceholder(imageView.context, it))
                    observable.onNext(ImageLoadingState.Success(imageId))
                }
            }
            // Error is emitted only when neither a resource id nor initials produced Success; for
            // example, url null, id null and circular false give Loading and then Error.
            if (observable.value !is ImageLoadingState.Success) observable.onNext(ImageLoadingState.Error(imageId))

            return observable
        }
        if (isLocalFile(url)) {
            val uri= Uri.fromFile(File(url))
            return loadUri(imageView, uri, id, circular, corners, cornerType, initials, imageId)
        }

        return loadImageFromUrl(imageView, url, id, circular, corners, cornerType, initials,imageId, headers, skipMemoryCache)
    }

    private fun loadImageFromUrl(
        imageView: ImageView,
        url: String,
        id: Int?,
        circular: Boolean,
        corners: Int?,
        cornerType: RoundedCornersTransformation.CornerType,
        initials: String? = null,
        imageId: String,
        headers: Map<String, String>?,
        skipMemoryCache: Boolean
    ): Observable<ImageLoadingState> {
        var imageUrl = url
        if (!imageUrl.startsWith("http", ignoreCase = true) && !imageUrl.startsWith("https", ignoreCase = true) && !imageUrl.startsWith(
                "file", ignoreCase = true
            )
        ) {
            imageUrl = if (imageUrl.startsWith("/mapi", ignoreCase = true)) {

                "https://${baseUrl}$imageUrl"
            } else {
                "https:$imageUrl"
            }
        }
        val appContext = imageView.context.applicationContext
        val observable = io.reactivex.subjects.BehaviorSubject.create<ImageLoadingState>()
        observable.onNext(ImageLoadingState.Loading(true))

        var requestBuilder = if (headers != null) {
            // With headers, the URL is wrapped in a GlideUrl whose header callback hands the map
            // to Glide when the image is fetched.
            val glideUrl = GlideUrl(imageUrl) {
                headers.wrapHeaders()
            }
            Glide.with(appContext)
                .load(glideUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        } else {
            Glide.with(appContext)
                .load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
        }

        // Overrides the ALL disk strategy set above, so with skipMemoryCache true neither the
        // memory cache nor the disk cache is used for this image.
        if (skipMemoryCache) {
            requestBuilder = requestBuilder
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
        }

        requestBuilder = applyGlideOptions(
            id, corners, appContext, requestBuilder, cornerType, initials, circular
        )

        requestBuilder
            .listener(UrlImageListener(observable, imageId))
            .into(imageView)

        return observable
    }

    private fun applyGlideOptions(
        id: Int?,
        corners: Int?,
        appContext: Context,
        requestBuilder: RequestBuilder<Drawable>,
        cornerType: RoundedCornersTransformation.CornerType,
        initials: String?,
        circular: Boolean
    ): RequestBuilder<Drawable> {
        var builder = requestBuilder

        // With corners, the id becomes a rounded bitmap placeholder; without corners, the raw
        // resource id is used. It serves as placeholder, error drawable and fallback, and the
        // fallback is shown when the loaded model is null.
        id?.let { resId ->
            if (corners != null) {
                val radius = appContext.dpToPxInt(corners).toFloat()
                val placeholder = createPlaceholder(appContext, radius, resId)

                builder = builder
                    .placeholder(placeholder)
                    .error(placeholder)
                    .fallback(placeholder)
            } else {
                builder = builder
                    .placeholder(resId)
                    .error(resId)
                    .fallback(resId)
            }
        }

        // Rounds the loaded bitmap with a radius converted from dp by dpToPxInt and a margin of 0,
        // on the sides chosen by cornerType.
        if (corners != null) {
            val radius = appContext.dpToPxInt(corners)
            builder = builder.apply(
                RequestOptions.bitmapTransform(
                    RoundedCornersTransformation(radius, 0, cornerType)
                )
            )
        }

        // Set after the id block, so initials replace the id as the loading placeholder, while the
        // id still serves as the error and fallback drawable.
        if (initials != null) {
            builder = builder.placeholder(createInitialsPlaceholder(appContext, initials))
        }

        if (circular) {
            builder = builder.apply(RequestOptions.circleCropTransform())
        }

        return builder
    }

    /**
     * Has no listener, so loading state for this path is reported by the caller in
     * loadImageInternal. When corners are given, the placeholder is the default placeholder image
     * rather than the requested id.
     */
    private fun loadResourceImage(
        imageView: ImageView,
        id: Int,
        circular: Boolean,
        corners: Int?,
        cornerType: RoundedCornersTransformation.CornerType
    ) {
        val appContext = imageView.context.applicationContext
        var requestBuilder = Glide.with(appContext)
            .load(id)
            .diskCacheStrategy(DiskCacheStrategy.ALL)

        if (circular) {
            requestBuilder = requestBuilder.apply(RequestOptions.circleCropTransform())
        }
        corners?.also {
            val radius = appContext.dpToPxInt(it)
            val placeholder = createPlaceholder(
                appContext,
                radius.toFloat(),
                R.drawable.ic_default_placeholder_image
            )

            requestBuilder = requestBuilder
                .placeholder(placeholder)
                .error(placeholder)
                .fallback(placeholder)
                .apply(
                    RequestOptions.bitmapTransform(RoundedCornersTransformation(radius, 0, cornerType))
                )
        }

        requestBuilder.into(imageView)
    }

    /**
     * Draws the initials as round text on a white background, using the medium text color and the
     * large text size.
     */
    private fun createInitialsPlaceholder(context: Context, initials: String): Drawable {
        val builder = com.amulyakhare.textdrawable.TextDrawable.builder()
            .beginConfig()
            .textColor(
                ContextCompat.getColor(
                    context, R.color.medium_text
                )
            )
            .fontSize(context.resources.getDimensionPixelSize(R.dimen.large_text2_size))

        // If the font resource is missing, the error is logged and the builder keeps its default
        // typeface.
        try {
            builder.useFont(ResourcesCompat.getFont(context, R.font.open_sans))
        } catch (exception: Resources.NotFoundException) {
            timber.log.Timber.e(exception)
        }

        return builder
            .endConfig()
            .round()
            .build(initials, Color.WHITE)
    }

    /**
     * Returns the receiver unchanged, so the GlideUrl header callback yields the caller's map as
     * given.
     */
    private fun Map<String, String>.wrapHeaders() = this
}
