/*
 * Loads the supported documents for an id through WelbeTraApi. It first resolves an entity id
 * string, then fetches that entity's details as an optional, and then fetches the documents,
 * attaching the entity to each one when it exists. A page view is tracked on construction and a
 * page leave when the load finishes or is disposed, with "fromScreen" from the saved state sent as
 * the redirect source.
 */
package com.caltavik.android.modules.content.detail.fragment.supporteddocument

import androidx.lifecycle.SavedStateHandle
import app.content.routing.WelbeTraApi
import app.option.unwrapOrThrow
import app.result.toOptional
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.entity.EntityVo
import io.reactivex.Single
import viewmodel2.AssistedFactory

class SupportedDocumentViewModel(
    private val handle: SavedStateHandle,
    private var contentDataRepository: WelbeTraApi
) : BaseViewModel() {

    interface Factory : AssistedFactory<SupportedDocumentViewModel>

    /**
     * Starts at -1 and is not read within this class.
     */
    var trackingIndex: Int

    init {
        trackPageView()
        trackingIndex = -1
    }

    private fun fetchSupportedDocs(
        welbeTraId: String,
        entityVo: EntityVo
    ): Single<List<SupportedDocumentVo>> {
        // Sets entityVo on each returned item in place and passes the same list on.
        return contentDataRepository.fetchSupportedDocuments(welbeTraId)
            .map { supportedDocs ->
                supportedDocs.forEach {
                    it.entityVo = entityVo
                }
                supportedDocs
            }
    }

    fun getAllSupportedDocuments(welbeTraId: String): Single<List<SupportedDocumentVo>> {
        return contentDataRepository.fetchString(
            welbeTraId
        )
            .flatMap { entityId ->
                contentDataRepository.fetchEntityDetails(
                    entityId
                ).toOptional()
            }
            .flatMap { entityVoOption ->
                if (entityVoOption.isEmpty()) {
                    // When no entity details are found, the documents are returned without
                    // entityVo set.
                    contentDataRepository.fetchSupportedDocuments(welbeTraId)
                } else {
                    fetchSupportedDocs(welbeTraId, entityVoOption.unwrapOrThrow())
                }
            }
            .doFinally {
                // doFinally runs on success, error or disposal, so a leave is tracked once per
                // subscription.
                trackPageLeave()
            }
    }

    /**
     * Returns an empty string when the key is absent.
     */
    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = "do_not_track_me"
    override fun getTrackingPageData(): Map<String, String> = mapOf(
        Pair("redirected_from", getFromScreen()),
    )
}
