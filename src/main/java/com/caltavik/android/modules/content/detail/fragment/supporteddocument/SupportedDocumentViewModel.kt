package com.caltavik.android.modules.content.detail.fragment.supporteddocument

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import option.unwrapOrThrow
import extensions.toOptional
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.entity.EntityVo
import t60.v_2
import viewmodel2.AssistedFactory

class SupportedDocumentViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi
) : BaseViewModel() {

    interface Factory : AssistedFactory<SupportedDocumentViewModel>

    var trackingIndex: Int

    /**
     * trackPageView runs before trackingIndex is assigned; the index is -1 until changed.
     */
    init {
        trackPageView()
        trackingIndex = -1
    }

    /**
     * Attaches the same entity to every document in the fetched list and returns that list.
     */
    private fun fetchSupportedDocs(
        welbeTraId: String,
        entityVo: EntityVo
    ): v_2<List<SupportedDocumentVo>> {
        return contentDataRepository.fetchSupportedDocuments(welbeTraId)
            .w { supportedDocs ->
                supportedDocs.forEach {
                    it.setEntityVo(entityVo)
                }
                supportedDocs
            }
    }

    /**
     * Resolves the learning object to an entity id, then fetches the entity details. When b()
     * holds, documents come back without an entity; otherwise each one gets the fetched entity.
     */
    fun getAllSupportedDocuments(welbeTraId: String): v_2<List<SupportedDocumentVo>> {
        return contentDataRepository.fetchString(
            welbeTraId
        )
            .p { entityId ->
                contentDataRepository.fetchEntityDetails(
                    entityId
                ).toOptional()
            }
            .p { entityVoOption ->
                if (entityVoOption.b()) {
                    contentDataRepository.fetchSupportedDocuments(welbeTraId)
                } else {
                    fetchSupportedDocs(welbeTraId, entityVoOption.unwrapOrThrow())
                }
            }
            .h {
                stopTrackingPageLoad()
            }
    }

    /**
     * A missing "fromScreen" entry yields an empty string, never null.
     */
    override fun getFromScreen(): String = handle.f<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = "do_not_track_me"
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        Pair("redirected_from", getFromScreen()),
    )
}
