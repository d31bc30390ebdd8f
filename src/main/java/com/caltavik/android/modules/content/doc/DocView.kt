/*
 * Abstract base for document views that adds no members, passing the fragment, content and event
 * bus straight to BaseView with the same view-model and binding type parameters.
 */
package com.caltavik.android.modules.content.doc

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.provider.ContentEventBus
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject

abstract class DocView<VM : BaseContentViewModel<*>, B : ViewDataBinding>(
    fragment: Fragment,
    data:
    ContentObject,
    emitter: ContentEventBus
) :
    BaseView<VM, B>(fragment, data, emitter)
