/*
 * Builds the unsupported-content view for any content object it is given. It passes along the
 * fragment, the content, the event bus and the view-model factory it stores.
 */
package com.caltavik.android.modules.content.development

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject

class NoSupportedContentViewFactory(unsupportedContentViewerViewModel: UnsupportedContentViewerViewModel.Factory) :
    BaseContentViewFactory() {

    private var factory = unsupportedContentViewerViewModel
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // previousContentId is not used, and every call returns a new NoSupportedContentView of
        // the same kind.
        return NoSupportedContentView(fragment, welbeTraVo, factory, emitter)
    }
}
