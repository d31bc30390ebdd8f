/*
 * Turns an embed URL into a navigation event for the mission it points to, and runs the sync steps
 * that link or fetch that mission. The two apply methods pull a (seriesId, moduleId) pair out of
 * the URL's redirect section and push it into a subject. The subject is subscribed once in init,
 * which keeps the stream open for the life of the view model. observeInvites calls the repository
 * for each pair and turns each reply into a GoToMission event posted on the content event bus. The
 * galriTia and linkWelbeTra methods return streams that the caller subscribes to.
 */
package com.caltavik.android.modules.content.brivinix

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.base.BaseContentViewModel
import com.caltavik.android.modules.content.base.ContentEvent
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.EmbeddMissionVO
import app.sync.di.EntityFetchApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import app.content.routing.WelbeTraApi
import app.sync.status.SyncStatus
import app.reviewer.di.subscribeIoObserveIo
import app.reviewer.di.subscribeIoObserveMain
import app.sync.SyncRepository
import timber.log.Timber
import viewmodel2.AssistedFactory

class EmbeddMissionViewModel(
    handle: SavedStateHandle,
    contentDataRepository: WelbeTraApi,
    dataFetcher: EntityFetchApi,
    galriTiaManager: SyncRepository
) : BaseContentViewModel<EmbeddMissionVO>(
    handle, galriTiaManager, contentDataRepository
) {
    private val savedStateHandle: SavedStateHandle = handle
    private val contentDataRepository: WelbeTraApi = contentDataRepository
    private val dataFetcher: EntityFetchApi = dataFetcher
    /**
     * Carries (seriesId, moduleId) pairs from the apply methods to observeInvites. It is a
     * PublishSubject, so only pairs pushed after the init subscription are delivered.
     */
    private val embedPairSubject = PublishSubject.create<Pair<String, String>>()

    interface EmbeddMissionViewModelFactory : AssistedFactory<EmbeddMissionViewModel>

    init {
        // Runs until disposables is cleared. A failed fetch is logged and skipped, so later pairs
        // still produce events.
        observeInvites().subscribe({
            contentEventBus.postContentEvent(it)
        }, {
            Timber.e(it)
        }).addTo(disposables)
    }

    fun applyEmbedUrl(embeddMissionVO: EmbeddMissionVO) {
        val uri = buildRedirectUri(embeddMissionVO.embedUrl)
        // A URL whose redirect section lacks moduleId or seriesId throws here, and nothing is
        // pushed.
        val moduleId = uri.getQueryParameter("moduleId")!!
        val seriesId = uri.getQueryParameter("seriesId")!!
        embedPairSubject.onNext(Pair(seriesId, moduleId))
    }

    fun applyEmbedEntity(embeddMissionVO: EmbeddMissionVO) {
        val uri = buildRedirectUri(embeddMissionVO.embedUrl)
        // Here the module id comes from the VO's embedEntityId instead of the URL. It throws if
        // that field is null. The seriesId is still read from the URL.
        val moduleId = embeddMissionVO.embedEntityId!!
        val seriesId = uri.getQueryParameter("seriesId")!!
        embedPairSubject.onNext(Pair(seriesId, moduleId))
    }

    override fun loadContent(
        contentId: String,
        contentType: ContentObject.ContentType,
    ): Single<EmbeddMissionVO> {
        // contentType is not consulted; the fetch goes by contentId alone.
        return contentDataRepository.fetchEmbeddedMission(contentId)
    }

    fun observeInvites(): Observable<ContentEvent.GoToMission> {
        return embedPairSubject
            .subscribeIoObserveIo()
            .flatMap {
                // The pair is unpacked as (seriesId, entityId). Note that GoToMission receives
                // them in the opposite order, entity first. The repository reply is discarded, and
                // one event is emitted for each value it emits.
                inviteLearner(it.first, it.second)
                    .doOnError { e -> Timber.e(e) }
                    .onErrorResumeNext(Observable.empty<ContentEvent.GoToMission>())
            }
    }

    private fun inviteLearner(seriesId: String, entityId: String): Observable<ContentEvent.GoToMission> =
        contentDataRepository.fetchStringPairs(seriesId, entityId)
            .map { ContentEvent.GoToMission(entityId, seriesId) }
            .subscribeIoObserveMain()

    fun galriTia(
        welbeTraId: String,
        entityId: String
    ): Observable<SyncStatus> {
        Timber.d("embedTesting: galritia called")
        // Delegates to the sync repository held by the base class. The caller owns the
        // subscription.
        return galriTiaManager.fetchModules(welbeTraId, entityId)
    }

    fun linkWelbeTra(
        welbeTraId: String,
        entityId: String
    ): Observable<SyncStatus> {
        Timber.d("embedTesting: galritia called")
        // Three steps run in sequence: mark the content complete as an LO_EMBED type, then remove
        // its files, then fetch missions. If any step fails, the later steps are skipped and the
        // error reaches the subscriber.
        return contentDataRepository
            .markTypedWelbeTraComplete(entityId, welbeTraId, WelbeTraType.LO_EMBED)
            .subscribeIoObserveMain()
            .andThen(
                contentDataRepository.removeWelbeTraFiles(welbeTraId)
                    .subscribeIoObserveMain()
            )
            .andThen(
                galriTiaManager.fetchMissions(welbeTraId, entityId)
                    .subscribeIoObserveMain()
            )
    }

    // Turns the redirect part of the embed URL into a Uri so its query parameters can be read
    private fun buildRedirectUri(url: String): Uri {
        val urlPattern = "jitredirect(.*)redirecturi"
        val matcher = urlPattern.toRegex()
        // Throws if the URL has no "jitredirect…redirecturi" section. The match is greedy, so it
        // runs to the last "redirecturi". For example,
        // "x/jitredirect?moduleId=m&seriesId=s&redirecturi=y" matches
        // "jitredirect?moduleId=m&seriesId=s&redirecturi", which parses so that moduleId is m and
        // seriesId is s.
        val result = matcher.find(url)!!
        val startUrl = result.value
        val uri = Uri.parse("https://www.${startUrl}= 3")
        return uri
    }

    /**
     * Nothing is stored for this content type.
     */
    override fun saveContent(contentVo: EmbeddMissionVO, loId: String, entityId: String, index: Int) {

    }

}
