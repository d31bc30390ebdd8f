/*
 * Builds the view for locked content: each createView call returns a new LockedContentView, wired
 * to the fragment, the content object, the view-model factory, the previous content id and the
 * event bus.
 */
package com.caltavik.android.modules.content.locked

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject

/**
 * The injected view-model factory is held once and handed to every LockedContentView this factory
 * creates.
 */
class LockedContentViewFactory(private val lockedContentViewModelFactory: LockedContentViewModel.LockedContentViewModelFactory) :
    BaseContentViewFactory() {
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        return LockedContentView(
            fragment,
            welbeTraVo,
            lockedContentViewModelFactory,
            previousContentId,
            emitter
        )
    }
}
