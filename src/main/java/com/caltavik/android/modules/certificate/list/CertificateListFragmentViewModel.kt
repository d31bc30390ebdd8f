/*
 * Backs a certificate list screen for one resource, whose id comes from saved state and feeds both
 * a certificate stream and a program fetch. getCertifications joins the certificate flow with
 * connectivity and posts an empty or content state. Each time either source emits, it rebuilds a
 * single-page PagingData with a count divider first and, when offline, an offline row last.
 * onReady refreshes the program on the IO dispatcher while toggling the pull-to-refresh flow, and
 * reports failures as errors.
 */
package com.caltavik.android.modules.certificate.list

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.certificate.CertificateListItem
import app.certificate.CertificateOfflineItem
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.base.viewmodel.initialize
import com.caltavik.android.core.receivers.NetworkChangeReceiver
import com.caltavik.android.vos.RecyclerRowItem
import com.caltavik.felix.beans.data.DataLoadSource
import com.caltavik.felix.readiness.beans.program.InsideProgram
import com.caltavik.felix.readiness.models.CertificationModel
import com.caltavik.felix.readiness.models.ProgramModel
import com.caltavik.program.R
import app.util2.ModuleType
import app.util2.NetworkStatus
import app.util2.ResourceProvider
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import app.program.factory.ProgramSectionDividerVo
import app.error.state.NoInternetRetry
import app.error.state.UnexpectedErrorNoDataIcon
import app.error.state.createReplayFlow
import factory.BaseViewModelFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.LogUtils
import app.navigation5.CertificateDetailNavEvent
import app.session.StringHolder
import app.ui.PullToRefresh
import ui.state2.UiState

class CertificateListFragmentViewModel @AssistedInject constructor(
        @Assisted private val handle: SavedStateHandle,
        private val certificationModel: CertificationModel,
        private val programModel: ProgramModel,
        private val context: Context,
        private val resourceHelper: ResourceProvider,
        private val networkChangeReceiver: NetworkChangeReceiver,
        private val userPreferences: StringHolder,
) : BaseNavigatorViewModel() {

    /**
     * Read once on first access; a missing argument gives an empty id, which is still passed to
     * both models.
     */
    val resourceId: String by lazy {
        handle.get<String>("resource_id") ?: ""
    }
    /**
     * The view collects this to show or hide the refresh spinner; onReady emits true before the
     * fetch and false after it.
     */
    val uiState = createReplayFlow<PullToRefresh>()

    init {
        initialize()
    }

    fun getCertifications(): Flow<PagingData<RecyclerRowItem<String>>> {
        // Only the first element of the connectivity pair is used. Either source emitting rebuilds
        // the whole list, so losing the network re-renders the list with the offline row appended.
        return combine(certificationModel.certificatesByResourceId(resourceId), networkChangeReceiver.stateFlow.map { it.first }) { certificates, isConnected ->
            LogUtils.logWithStack(ModuleType.CERTIFICATE.getName(), "Get certificate list - isConnected : $isConnected items : ${certificates.size}")
            // The cast relies on toMutableList returning an ArrayList.
            val items = certificates.map { CertificateListItem(it) }.toMutableList() as ArrayList<RecyclerRowItem<String>>
            // The size is taken before the divider and offline row are added, so it counts
            // certificates only.
            val size = items.size
            if (size == 0) postViewState(UiState.Empty(R.drawable.empty_certificate, resourceHelper.getString(R.string.no_certification)))
            else showContentState()
            // Example: 1 gives "1 " plus the certification string, 3 gives "3 " plus the
            // certifications string, and 0 takes the plural form alongside the empty state.
            items.add(0, ProgramSectionDividerVo(if (size == 1) "$size ${resourceHelper.getString(R.string.certification)}" else "$size ${resourceHelper.getString(R.string.certifications)}"))
            if (!isConnected) items.add(CertificateOfflineItem())
            PagingData.from(items)
        }
    }

    fun onItemClick(item: CertificateListItem) {
        // Connectivity is checked live here rather than taken from the combined flow.
        if (!NetworkStatus.isConnected(context)) {
            postError(NoInternetRetry)
        } else {
            val ruleId = item.certificate.ruleId
            // A null rule id is sent as an empty string.
            navigationEvents.accept(CertificateDetailNavEvent(item.certificate.id, ruleId ?: "", getTrackingPageName()))
        }
    }

    fun onScreenViewed() {
        userPreferences.value = getTrackingPageName()
    }

    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""
    override fun getTrackingPageName(): String = "learner_series_certification"
    override fun getTrackingPageData(): Map<String, String> {
        return hashMapOf(
                "stream" to "Readiness",
                "tab_type" to InsideProgram.Tab.CERTIFICATES.name,
                "load_source" to DataLoadSource.CACHED.name,
                "redirected_from" to getFromScreen()
        )
    }

    override fun onReady() {
        viewModelScope.launch {
            uiState.tryEmit(PullToRefresh(true))
            val result = withContext(Dispatchers.IO) { programModel.program(resourceId) }
            // Only failure is acted on; a successful result posts nothing from this method.
            if (result.isFailure()) {
                if (!NetworkStatus.isConnected(context)) {
                    postError(NoInternetRetry)
                } else {
                    postError(UnexpectedErrorNoDataIcon)
                }
            }
            // This runs after the error branch, so the spinner is cleared on success and on
            // failure alike.
            uiState.tryEmit(PullToRefresh(false))
        }
    }

    @AssistedFactory
    interface Factory : BaseViewModelFactory<CertificateListFragmentViewModel>
}
