package app.content.factory

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.provider.ContentEventBus
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.vos.content.ContentObject

/**
 * Creates the player view for one content item; each content kind has its own subclass.
 */
abstract class BaseContentViewFactory {
    abstract fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding>
}
