/*
 * Supplies the view model that TextViewer obtains. It extends BaseContentViewModel, typed to
 * MCQVO, and passes the saved state handle, sync repository and content API up to that base class.
 * TextViewer receives the nested factory interface and uses it to build the view model through
 * FragmentViewModelFactory.
 */
package com.caltavik.android.modules.content.text

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.quiz.multiplechoice.mcq.MCQVO
import viewmodel2.AssistedFactory
import app.content.routing.WelbeTraApi
import app.sync.SyncRepository
import io.reactivex.Single

class TextViewerViewModel(
    private val handle: SavedStateHandle,
    private val contentDataRepository: WelbeTraApi,
    galriTiaManager: SyncRepository
): BaseContentViewModel<MCQVO>(handle, galriTiaManager, contentDataRepository) {

    /**
     * A fixed page name that this view model reports for tracking.
     */
    override val trackingPageName: String
        get() = "do_not_track_me"

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType
    ): Single<MCQVO> {
        TODO("not implemented")
    }

    override fun saveContent(
        contentVo: MCQVO,
        loId: String,
        entityId: String,
        index: Int
    ) {
        TODO("not implemented")
    }


    interface TextViewerViewModelFactory: AssistedFactory<TextViewerViewModel>
}
