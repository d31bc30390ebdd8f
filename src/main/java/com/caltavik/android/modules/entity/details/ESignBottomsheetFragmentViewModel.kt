/*
 * Backs an e-sign bottom sheet. Most values come from navigation arguments in the
 * SavedStateHandle, and a missing argument reads as an empty string or false. Transaction creation
 * is passed straight to the remote data source. Learner headers come from the learner repository.
 * handleSignAction turns connectivity and completion state into one posted UiState.
 * completionSubject lets observers learn that signing finished.
 */
package com.caltavik.android.modules.entity.details

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.esign.R
import viewmodel2.AssistedFactory
import app.error.state.ErrorRetryScreen
import app.error.state.NoInternetRetry
import app.esign.data.ESignRemoteDataSource
import app.di.base.LearnerRepository
import app.util2.NetworkStatus
import app.session.AppSessionStore
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import ui.state2.UiState

class ESignBottomsheetFragmentViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val eSignDataSource: ESignRemoteDataSource,
    private val context: Context,
    private val learnerRepository: LearnerRepository,
    private val userContext: AppSessionStore
) : BaseViewModel() {

    interface Factory : AssistedFactory<ESignBottomsheetFragmentViewModel>

    /**
     * A BehaviorSubject replays its latest value to new subscribers, so a late observer still sees
     * completion. Nothing is emitted until markESignCompleted runs.
     */
    private val completionSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    fun createTransaction(entityId: String): Single<CreateESignTransactionResponse>{
        return eSignDataSource.createESignTransaction(entityId)
    }

    fun getCertificateUrl(): String = savedStateHandle.get<String>("eSignCertificateUrl")
       .orEmpty()

    /**
     * The company settings URL is inserted as the host after a fixed https scheme and used as
     * given, so it must not carry its own scheme.
     */
    fun getSignatureImageUrl(): String =
        String.format(
            "https://%s/mapi/v24/eSign/generateSignatureImage/signatureText",
            userContext.companySettings.url
        )

    fun getEntityId(): String = savedStateHandle.get<String>("entityId").orEmpty()

    /**
     * Each Result is mapped to a header map. An error becomes an empty map instead of ending the
     * stream.
     */
    fun getLearnerHeaders(): Observable<Map<String, String>> {
        return learnerRepository.observeLearnerAccountResult()
           .map(HeaderExtractor)
           .toObservable()
    }

    fun getCompletionSubject(): BehaviorSubject<Boolean> = completionSubject

    /**
     * For entityId "42" and display name "Ann Lee" this gives "42 + Ann_Lee". Only spaces in the
     * name are replaced, and the separator keeps its own spaces. An empty name gives "42 + ".
     */
    fun buildSignatureKey(entityId: String): String =
        entityId + " + " + getUserDisplayName().replace(" ", "_")

    fun getUserDisplayName(): String =
        savedStateHandle.get<String>("com.caltavik:ARGS:LoginOptionsFragment:USER_DISPLAY_NAME")
           .orEmpty()

    fun isConnected(): Boolean = NetworkStatus.isConnected(context)

    fun isESignCompleted(): Boolean = savedStateHandle.get<Boolean>("isESignCompleted") ?: false

    /**
     * Loading is posted before true is emitted, so observers of the view state see the loading
     * screen by the time completion listeners react.
     */
    fun markESignCompleted() {
        postViewState(UiState.Loading())
        completionSubject.onNext(true)
    }

    /**
     * The order of the checks matters. Being offline wins even when signing is already complete.
     * Completion shows the certificate-being-generated empty state, and every other case gets the
     * generic retry error.
     */
    fun handleSignAction() {
        when {
            !isConnected() -> {
                val error = NoInternetRetry
                postViewState(UiState.Error(error))
            }
            isESignCompleted() -> {
                postViewState(
                    UiState.Empty(
                        emptyImage = R.drawable.ic_empty_e_sign,
                        emptyMessage = context.resources.getString(R.string.esign_ceritificate_being_generated),
                    )
                )
            }
            else -> {
                postViewState(UiState.Error(ErrorRetryScreen))
            }
        }
    }

    override fun getFromScreen(): String {
        val fromScreen = savedStateHandle.get<String>("fromScreen")

        return fromScreen.orEmpty()
    }

    override fun getTrackingPageName(): String = "do_not_track_me"

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getFromScreen())
    }

    /**
     * A stateless function object used as the map step in getLearnerHeaders. A success yields the
     * account's header map. An error is logged and yields an empty map.
     */
    private object HeaderExtractor : (Result<LearnerAccount>) -> Map<String, String> {
        override fun invoke(result: Result<LearnerAccount>): Map<String, String> = when (result) {
            is Result.Success -> result.data.header
            is Result.Error -> {
                timber.log.Timber.d("Error in getting Learner Account")
                mapOf()
            }
        }
    }
}
