/*
 * Shared by the e-sign screens. Each transaction id pushed into transactionIdSubject becomes an
 * ESignVo on esignSubject, built from entityVo and the learner profile. It also listens to the
 * activity result relay and refetches the entity's learning objects after a successful certificate
 * generation result. entityVo is lateinit and must be set before an id is pushed or such a result
 * arrives. Both subscriptions are added to disposables.
 */
package com.caltavik.android.modules.entity.details

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import analytics.ModuleSignatureEvents
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.entity.ESignVo
import com.caltavik.android.vos.entity.EntityVo
import app.content.routing.WelbeTraApi
import viewmodel2.AssistedFactory
import app.di.base.LearnerRepository
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import app.util.ActivityResultRelay
import app.util.handleThrowable
import io.reactivex.subjects.PublishSubject

class ESignSharedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val learnerRepository: LearnerRepository,
    private val contentDataSource: WelbeTraApi,
    private val userContext: AppSessionStore,
    private val dataFetcher: EntityFetchApi
) : BaseNavigatorViewModel() {
    interface Factory : AssistedFactory<ESignSharedViewModel>

    lateinit var entityVo: EntityVo

    val transactionIdSubject = PublishSubject.create<String>()
    val esignSubject = PublishSubject.create<ESignVo>()

    init {
        // switchMapMaybe drops an in-flight build when a newer id arrives. An inner error is
        // handled and turned into completion, so the outer chain stays subscribed for later ids
        // and emits nothing for the failed one.
        transactionIdSubject.subscribeIoObserveIo().switchMapMaybe { buildESignVo(it).toMaybe().doOnError(::handleThrowable).onErrorComplete() }
            .subscribe(
                {
                    esignSubject.onNext(it)
                },
                ::handleThrowable
            )
            .addTo(disposables)

        // Every activity result posted to the relay reaches onActivityResult while this view
        // model's disposables are alive.
        ActivityResultRelay.resultSubject.subscribe { onActivityResult(it.requestCode, it.resultCode) }
            .addTo(disposables)
    }

    /**
     * The click event is tracked once per successful profile fetch, before mapping. A null profile
     * name throws inside map. The init chain then handles that error and emits nothing.
     */
    private fun buildESignVo(transactionId: String): Single<ESignVo> {
        return fetchLearnerProfile().doOnSuccess {
            ModuleSignatureEvents.trackEsignatureClicked(entityVo)
        }.map {
            ESignVo(
                entityVo,
                transactionId,
                it.name!!,
                it.profilePic.orEmpty()
            )
        }
    }

    private fun getEntityId(): String = savedStateHandle.get<String>("entityId").orEmpty()

    fun fetchEntity(): Single<EntityVo> {
        return contentDataSource.fetchEntityDetails(getEntityId())
    }

    fun fetchLearnerProfile(): Single<LearnerProfile> {
        return learnerRepository.observeLearnerProfile()
    }

    override fun getFromScreen(): String {
        val fromScreen = savedStateHandle.get<String>("fromScreen")

        return fromScreen.orEmpty()
    }

    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }

    fun shouldShowESign(entityVo: EntityVo): Boolean {
        return entityVo.shouldDisplayESign(userContext.companySettings.eSignatureEnabledModuleTypes)
    }

    fun isESignVisible(entityVo: EntityVo): Boolean =
        shouldShowESign(entityVo)

    fun isLeaderboardEnabled(): Boolean {
       // A null setting counts as not disabled, so the leaderboard is enabled unless the flag is
       // explicitly true.
       return !(this.userContext.companySettings.disabledLeaderBoardForAll ?: false)
    }

    fun onActivityResult(requestCode: Int, responseCode: Int){
        // 1009 is the request code of the certificate generation screen
        if (requestCode == 1009 && responseCode == Activity.RESULT_OK) {
            // The current entity and its series are refetched at HIGH priority. Other request
            // codes and non-OK results are ignored.
            dataFetcher.fetchEntityLearningObjects(
                entityVo.id, true, true, entityVo.seriesId, FetchPriority.HIGH)
        }
    }
}
