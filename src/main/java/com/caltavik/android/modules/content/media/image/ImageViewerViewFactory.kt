/*
 * Builds the image viewer for a content item: createView ignores previousContentId and hands the
 * fragment, content object, injected view-model factory and event bus straight to a new
 * ImageViewerView.
 */
package com.caltavik.android.modules.content.media.image

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject
import app.provider.ContentEventBus
import app.content.factory.BaseContentViewFactory

class ImageViewerViewFactory(private val imageViewerViewModelFactory: ImageViewerViewModel.ImageViewerViewModelFactory) :
    BaseContentViewFactory() {

    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // The argument order differs from createView's parameters: the content object comes second
        // and the event bus comes last.
        return ImageViewerView(
            fragment,
            welbeTraVo,
            imageViewerViewModelFactory,
            emitter
        )
    }
}
