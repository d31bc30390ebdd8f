/*
 * Picks the view for entity summary content by its subtype. ENTITY_SUMMARY_SCREEN gets an
 * EntitySummaryView wired to the entity summary view model factory. Every other subtype falls back
 * to NoSupportedContentView with the unsupported-content factory.
 */
package com.caltavik.android.modules.content.entitysummary

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.BaseView
import com.caltavik.android.modules.content.development.NoSupportedContentView
import com.caltavik.android.modules.content.development.UnsupportedContentViewerViewModel
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewerViewModel.EntitySummaryViewerViewModelFactory
import com.caltavik.android.vos.content.ContentObject
import app.content.factory.BaseContentViewFactory
import app.provider.ContentEventBus

class EntitySummaryViewFactory(
        private val entitySummaryViewerViewModel: EntitySummaryViewerViewModelFactory,
        private val unsupportedContentViewerViewModel: UnsupportedContentViewerViewModel.Factory
) : BaseContentViewFactory() {
    override fun createView(
        fragment: Fragment,
        emitter: ContentEventBus,
        welbeTraVo: ContentObject,
        previousContentId: String
    ): BaseView<out BaseContentViewModel<*>, out ViewDataBinding> {
        // Only contentSubtype decides the branch. Both branches share the same fragment, content
        // object and event bus, and differ only in the view class and view model factory.
        return when(welbeTraVo.contentSubtype){
            WelbeTraType.ENTITY_SUMMARY_SCREEN -> EntitySummaryView(
                    fragment,
                    welbeTraVo,
                    entitySummaryViewerViewModel,
                    emitter
            )
            else -> NoSupportedContentView(
                    fragment,
                    welbeTraVo,
                    unsupportedContentViewerViewModel,
                    emitter
            )
        }
    }
}
