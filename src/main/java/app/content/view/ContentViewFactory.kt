/*
 * Picks and builds the content view for a ContentObject from its subtype. Each view is wired with
 * the fragment, the content, the event bus and the matching view-model factory given at
 * construction. Every view type has its own factory, so supporting a new subtype needs both a
 * branch in createView and a new factory parameter here.
 */
package app.content.view

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.handout.HandoutView
import com.caltavik.android.modules.content.handout.HandoutViewModel
import com.caltavik.android.modules.content.media.audio.AudioView
import com.caltavik.android.modules.content.media.audio.AudioViewModel
import com.caltavik.android.modules.content.media.embded.EmbeddedContentPlayerView
import com.caltavik.android.modules.content.media.embded.EmbeddedViewViewModel
import com.caltavik.android.modules.content.media.scorm.ScormPlayerView
import com.caltavik.android.modules.content.media.scorm.ScormPlayerViewViewModel
import com.caltavik.android.modules.content.media.video.VideoView
import com.caltavik.android.modules.content.media.video.VideoViewModel
import com.caltavik.android.vos.content.ContentObject

class ContentViewFactory(
    private val videoViewViewModelFactory: VideoViewModel.VideoViewModelFactory,
    private val audioViewViewModelFactory: AudioViewModel.AudioViewModelFactory,
    private val embedViewViewModelFactory: EmbeddedViewViewModel.EmbeddedViewModelFactory,
    private val handoutViewViewModelFactory: HandoutViewModel.HandoutViewModelFactory,
    private val scormViewViewModelFactory: ScormPlayerViewViewModel.ScormPlayerViewModelFactory
) :
    BaseContentViewFactory() {

    /**
     * Chooses by contentSubtype. VIDEO and IMG_MASH_UP both get a VideoView, and any subtype not
     * listed throws IllegalStateException, so callers must pass only supported subtypes.
     */
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        return when (welbeTraVo.contentSubtype) {
            WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP -> VideoView(fragment, welbeTraVo, videoViewViewModelFactory, emitter)
            WelbeTraType.AUDIO -> AudioView(fragment, welbeTraVo, audioViewViewModelFactory, emitter = emitter)
            WelbeTraType.ARCHIVE -> {
                // ARCHIVE splits on contentType. OTHER or EXTERNAL_FILE gives a HandoutView, and
                // any other type, for example LEARNING_OBJECT, gives a ScormPlayerView.
                if (welbeTraVo.contentType != ContentObject.ContentType.OTHER && welbeTraVo.contentType != ContentObject.ContentType.EXTERNAL_FILE)
                    ScormPlayerView(fragment, welbeTraVo, scormViewViewModelFactory, emitter)
                else HandoutView(fragment, welbeTraVo, handoutViewViewModelFactory, emitter)
            }
            // These five subtypes all share EmbeddedContentPlayerView and its one view-model
            // factory.
            WelbeTraType.PREZI, WelbeTraType.EMBED, WelbeTraType.IFRAME, WelbeTraType.YOUTUBE, WelbeTraType.SLIDESHARE -> EmbeddedContentPlayerView(fragment, welbeTraVo, embedViewViewModelFactory, emitter)
            else -> throw IllegalStateException("View creation for this subtype is not supported")
        }
    }
}
