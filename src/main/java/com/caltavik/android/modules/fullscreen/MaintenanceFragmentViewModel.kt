package com.caltavik.android.modules.fullscreen

import androidx.lifecycle.SavedStateHandle
import app.result.mapToResult
import app.util.ApiCallCanceller
import app.util.DateTimeUtils
import app.util.handleThrowable
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.MaintenanceConfig
import com.caltavik.android.core.beans.Result
import di.HasFactory
import login.LoginApi
import t60.v_2
import v70.a_2
import java.util.Locale

class MaintenanceFragmentViewModel(
    private val handle: SavedStateHandle,
    private var loginDataSource: LoginApi,
    cancelApiCallsHelper: ApiCallCanceller,
) : BaseViewModel() {

    val maintenanceConfigSubject = a_2.l1<MaintenanceConfig>()

    interface Factory : HasFactory<MaintenanceFragmentViewModel>

    /**
     * Kept in SavedStateHandle so the name survives process recreation; reads as an empty string
     * until set.
     */
    var companyName: String
        get() = handle["COMPANY_NAME"] ?: ""
        set(value) {
            handle["COMPANY_NAME"] = value
        }

    init {
        trackPageView()
        cancelApiCallsHelper.cancelAll()
        val disposable = getCompanySettingSingle()
            .l {
                // A null displayName is stored as an empty string.
                companyName = it.displayName ?: ""
                it.maintenanceConfig?.let { maintenanceConfig ->
                    maintenanceConfigSubject.d(maintenanceConfig)
                }
                trackPageLeave()
            }
            .p { loginDataSource.fetchCompanySettings(it.url, false).mapToResult() }
            .E({
                when (it) {
                    is Result.Success -> {
                        it.data.maintenanceConfig?.let { maintenanceConfig ->
                            maintenanceConfigSubject.d(maintenanceConfig)
                        }

                    }
                    is Result.Error -> {
                        // Failures wrapped as Result.Error reach the same handler as stream
                        // errors.
                        handleThrowable(it.throwable)
                    }
                }
            }, ::handleThrowable)
        // Keep the subscription alive until the view model is cleared
        t70.a_2.a(disposable, disposables)
    }

    fun getCompanySettingSingle(): v_2<CompanySetting> {
        return loginDataSource.observeCompanySetting()
    }

    /**
     * Input is in seconds and is scaled to milliseconds before formatting, so 90 becomes 90000.
     * The result is uppercased in the default locale, turning "pm" into "PM".
     */
    fun formatTime(time: Long) = DateTimeUtils.formatDate(time * 1000L, "hh:mm aa").uppercase(Locale.getDefault())

    override fun getFromScreen() = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData() = mapOf("redirected_from" to fromScreen)

    override fun getTrackingPageName() = "do_not_track_me"

    companion object
}
