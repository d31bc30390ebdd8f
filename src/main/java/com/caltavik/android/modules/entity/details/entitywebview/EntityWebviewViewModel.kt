/*
 * Backs the entity web-view screen. The entity id, series id, lite entity and source screen are
 * read from the saved-state handle on each access, not cached. fetchEntityVo records a page view
 * when a lite entity was passed, or logs the id otherwise, and returns the repository's entity
 * stream. loadModule builds a module URL from the company host kept in shared preferences and
 * publishes it as a navigation event, and tracking data is drawn from the lite entity.
 */
package com.caltavik.android.modules.entity.details.entitywebview

import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.database.enums.EntityType
import com.caltavik.android.vos.entity.EntityVo
import com.caltavik.android.vos.entity.EntityVoLite
import logging.Logger2
import app.navigation5.EntityPage
import app.di.providers.EntityRepository
import app.serialization.CompanySettingSerializer
import viewmodel2.AssistedFactory

open class EntityWebviewViewModel(
    private val handle: SavedStateHandle,
    private val rxSharedPreferences: com.f2prateek.rx.preferences2.RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val entityRepository: EntityRepository
) : BaseNavigatorViewModel() {

    /**
     * Set by the fragment from each loaded entity; it is null until the first emission.
     */
    var entityVo: EntityVo? = null
    fun fetchEntityVo(): io.reactivex.Flowable<EntityVo> {
        if (entityLite != null) {
            trackPageView()
        } else {
            Logger2.log("Entity details content load tracking error for" + entityId)
        }
        return entityRepository.getEntity(entityId, seriesId, true, true)
            .doOnNext { trackPageLeave() }
    }

    /**
     * Reads the stored company settings, or a default CompanySetting when the key is absent, and
     * returns its url for use as the host in loadModule.
     */
    private fun companyUrl(): String =
        rxSharedPreferences.getObject(
            "Pref:com.caltavik.COMPANY_SETTINGS",
            CompanySetting(),
            companySettingConverter
        ).get().url

    private fun doNotTrackType(type: EntityType) = when (type) {
        else -> "do_not_track_me"
    }

    /**
     * Does nothing when vo is null; otherwise String.format fills the host, the entity's id and
     * the series id into the URL, which is emitted together with the tracking page name.
     */
    fun loadModule(vo: EntityVo?, seriesId: String) {
        vo?.let {
            val companyUrl = companyUrl()
            val url =
                "https://%1s/mapi/v24/load_module?entityId=%2s&seriesId=%3s".format(
                    companyUrl,
                    it.id,
                    seriesId,
                )
            navigationEvents.accept(
                EntityPage.ENTITY_WEBVIEW(
                    url,
                    doNotTrackType(it.entityType),
                    getTrackingPageName()
                )
            )
        }
    }

    /**
     * A missing key becomes an empty string, so entityId and seriesId are never null but may be
     * empty.
     */
    val entityId: String
        get() = handle.get<String>("entityId")
            .orEmpty()

    val seriesId: String
        get() = handle.get<String>("seriesId")
            .orEmpty()

    val entityLite: EntityVoLite?
        get() = handle.get<EntityVoLite>("com.caltavik:ARG:Course:ENTITY_LITE")

    override fun getScreenName(): String =
        handle.get<String>("fromScreen")
            .orEmpty()

    /**
     * Empty when no lite entity was passed; otherwise the type and status are sent by their enum
     * names.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return entityLite?.run {
            mapOf(
                "module_id" to id,
                "module_name" to entityName,
                "module_type" to entityType.name,
                "module_status" to status.name,
                "redirected_from" to getScreenName()
            )
        } ?: emptyMap()
    }

    override fun getTrackingPageName(): String {
        return "module_overview_page"
    }

    interface Factory : AssistedFactory<EntityWebviewViewModel>
}
