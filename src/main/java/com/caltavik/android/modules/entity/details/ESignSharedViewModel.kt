package com.caltavik.android.modules.entity.details

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import analytics.ModuleSignatureEvents
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.entity.ESignVo
import com.caltavik.android.vos.entity.EntityVo
import app.content.routing.WelbeTraApi
import di.AssistedFactoryWithSavedState
import app.di.base.LearnerRepository
import app.reviewer.di.subscribeIoObserveIo
import app.session.AppSessionStore
import app.sync.di.EntityFetchApi
import app.sync.di.FetchPriority
import sync.fetchEntityLearningObjects
import t60.v_2
import t70.a
import app.util.ActivityResultRelay
import util.handleThrowable
import v70.b_2

/**
 * Shared by the e-sign screens. The entity id and source screen come from savedStateHandle, and
 * the e-sign visibility and leaderboard checks come from company settings.
 */
class ESignSharedViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val learnerRepository: LearnerRepository,
    private val contentDataSource: WelbeTraApi,
    private val userContext: AppSessionStore,
    private val dataFetcher: EntityFetchApi
) : BaseNavigatorViewModel() {
    interface Factory : AssistedFactoryWithSavedState<ESignSharedViewModel>

    /**
     * Must be assigned before any transaction id arrives or a 1009/RESULT_OK result is handled.
     * Both paths read it, and Kotlin throws UninitializedPropertyAccessException if it is unset.
     */
    lateinit var entityVo: EntityVo

    val transactionIdSubject = b_2.l1<String>()
    val esignSubject = b_2.l1<ESignVo>()

    init {
        // Every transaction id goes to buildESignVo, and each built ESignVo is passed to
        // esignSubject. Failures go to handleThrowable.
        transactionIdSubject.subscribeIoObserveIo().P0 { buildESignVo(it) }
            .H0(
                {
                    esignSubject.d(it)
                },
                ::handleThrowable
            )
            .a(disposables)

        // The relay is app-wide, so this receives every activity result. onActivityResult filters
        // by request code.
        ActivityResultRelay.resultSubject.G0 { onActivityResult(it.requestCode, it.resultCode) }
            .a(disposables)
    }

    private fun buildESignVo(transactionId: String): v_2<ESignVo> {
        // The click is tracked before the ESignVo is built. A null profile picture becomes an
        // empty string.
        return fetchLearnerProfile().l {
            ModuleSignatureEvents.trackEsignatureClicked(entityVo)
        }.w {
            ESignVo(
                entityVo,
                transactionId,
                it.getName(),
                it.getProfilePic().orEmpty()
            )
        }
    }

    private fun getEntityId(): String = savedStateHandle.get<String>("entityId").orEmpty()

    fun fetchEntity(): v_2<EntityVo> {
        return contentDataSource.fetchEntityDetails(getEntityId())
    }

    fun fetchLearnerProfile(): v_2<LearnerProfile> {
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
        return entityVo.shouldDisplayESign(userContext.getCompanySettings().getESignatureEnabledModuleTypes())
    }

    fun isESignVisible(entityVo: EntityVo): Boolean =
        shouldShowESign(entityVo)

    fun isLeaderboardEnabled(): Boolean {
       // A null setting counts as not disabled, so the leaderboard is enabled by default.
       return !(this.userContext.getCompanySettings().getDisabledLeaderBoardForAll() ?: false)
    }

    fun onActivityResult(requestCode: Int, responseCode: Int){
        // 1009 is the request code of the certificate generation screen
        if (requestCode == 1009 && responseCode == Activity.RESULT_OK) {
            // Reloads the entity's learning objects at high priority after the certificate screen
            // succeeds. Other codes and results are ignored.
            dataFetcher.fetchEntityLearningObjects(
                entityVo.getId(), true, true, entityVo.getSeriesId(), FetchPriority.HIGH)
        }
    }
}
