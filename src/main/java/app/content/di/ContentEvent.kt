/*
 * Builds the player for the three learning-object subtypes that ContentViewFactorySelector routes
 * here: LO_EMBED, LO_SYNDICATE and LO_RANDOMIZE. Each view gets its own view-model factory from
 * the constructor. The selector chooses this factory after passing the subtype through
 * transEmbedToNormalLo, while createView matches the subtype exactly as the content object holds
 * it. The fragment, the content object and the caller's event bus are handed unchanged to every
 * view built here.
 */
package app.content.di

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.brivinix.EmbeddMissionView
import com.caltavik.android.modules.content.brivinix.EmbeddMissionViewModel
import com.caltavik.android.modules.content.development.NoSupportedContentView
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel
import com.caltavik.android.modules.content.media.syndicate.CatalogContentPlayerView
import com.caltavik.android.modules.content.media.syndicate.CatalogContentPlayerViewModel
import com.caltavik.android.modules.content.randomize.RandomizeContentView
import com.caltavik.android.modules.content.randomize.RandomizeContentViewModel
import com.caltavik.android.vos.content.ContentObject

/**
 * Creates the view of an embedded mission, a catalog content or a randomized learning object from
 * the content subtype; any other subtype shows the unsupported view.
 */
class ContentEvent(
    private val embeddMissionViewModelFactory: EmbeddMissionViewModel.EmbeddMissionViewModelFactory,
    private val catalogContentPlayerViewModelFactory: CatalogContentPlayerViewModel.Factory,
    private val randomizeContentViewModelFactory: RandomizeContentViewModel.Factory,
    private val unsupportedContentViewerViewModelFactory: UnsupportedContentViewerViewModel.Factory
) : BaseContentViewFactory() {

    /**
     * Builds a new view on each call. previousContentId is read only in the LO_RANDOMIZE branch;
     * the other three branches ignore it.
     */
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // A null subtype matches no branch and falls to the else case, so it gets
        // NoSupportedContentView with the unsupported factory.
        return when (welbeTraVo.contentSubtype) {
            WelbeTraType.LO_EMBED -> EmbeddMissionView(fragment, welbeTraVo, embeddMissionViewModelFactory, emitter)
            WelbeTraType.LO_SYNDICATE -> CatalogContentPlayerView(fragment, welbeTraVo, catalogContentPlayerViewModelFactory, emitter)
            WelbeTraType.LO_RANDOMIZE -> RandomizeContentView(fragment, welbeTraVo, randomizeContentViewModelFactory, previousContentId, emitter)
            else -> NoSupportedContentView(fragment, welbeTraVo, unsupportedContentViewerViewModelFactory, emitter)
        }
    }
}
