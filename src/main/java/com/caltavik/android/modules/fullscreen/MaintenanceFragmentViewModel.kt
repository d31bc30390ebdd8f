/*
 * Loads company settings for the maintenance screen and publishes its maintenance config. It first
 * reads the stored company setting, saves its display name and emits its config. It then requests
 * fresh settings from that setting's url and emits the newer config. The subscription stays in the
 * view model's disposables.
 */
package com.caltavik.android.modules.fullscreen

import androidx.lifecycle.SavedStateHandle
import app.result.mapToResult
import app.util.CancelApiCallsHelper
import app.util.DateTimeUtils
import app.util.handleThrowable
import com.caltavik.android.base.viewmodel.BaseViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.MaintenanceConfig
import com.caltavik.android.core.beans.Result
import viewmodel2.AssistedFactory
import login.LoginApi
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale
import io.reactivex.rxkotlin.addTo

class MaintenanceFragmentViewModel(
    private val handle: SavedStateHandle,
    private var loginDataSource: LoginApi,
    cancelApiCallsHelper: CancelApiCallsHelper,
) : BaseViewModel() {

    /**
     * A BehaviorSubject replays the latest config to each new subscriber, so a view that
     * subscribes late still gets it. It may emit twice: the stored config, then the fetched one.
     */
    val maintenanceConfigSubject = BehaviorSubject.create<MaintenanceConfig>()

    interface Factory : AssistedFactory<MaintenanceFragmentViewModel>

    /**
     * Kept in the SavedStateHandle under "COMPANY_NAME", so it survives recreation. Reads return
     * an empty string until a name is set.
     */
    var companyName: String
        get() = handle["COMPANY_NAME"] ?: ""
        set(value) {
            handle["COMPANY_NAME"] = value
        }

    init {
        trackPageView()
        // Calls tracked by the helper are cancelled before this screen starts its own request.
        cancelApiCallsHelper.cancelAll()
        val disposable = getCompanySettingSingle()
            .doOnSuccess {
                // A null display name is stored as an empty string.
                companyName = it.displayName ?: ""
                it.maintenanceConfig?.let { maintenanceConfig ->
                    maintenanceConfigSubject.onNext(maintenanceConfig)
                }
                trackPageLeave()
            }
            .flatMap { loginDataSource.fetchCompanySettings(it.url, false).mapToResult() }
            .subscribe({
                // After mapToResult the fetch outcome arrives as a Result. Only Success with a
                // non-null config emits, and Error goes to handleThrowable. Errors from the
                // stored-setting read reach the second handler.
                when (it) {
                    is Result.Success -> {
                        it.data.maintenanceConfig?.let { maintenanceConfig ->
                            maintenanceConfigSubject.onNext(maintenanceConfig)
                        }

                    }
                    is Result.Error -> {
                        handleThrowable(it.throwable)
                    }
                }
            }, ::handleThrowable)
        // Keep the subscription alive until the view model is cleared
        disposable.addTo(disposables)
    }

    fun observeMaintenanceConfig(): Observable<MaintenanceConfig> = maintenanceConfigSubject

    fun getCompanySettingSingle(): Single<CompanySetting> {
        return loginDataSource.observeCompanySetting()
    }

    /**
     * Takes seconds and multiplies by 1000 for milliseconds, so 90 becomes 90000 ms. It formats a
     * 12-hour time with an AM/PM marker, uppercased in the default locale.
     */
    fun formatTime(time: Long) = DateTimeUtils.formatDate(time * 1000L, "hh:mm aa").uppercase(Locale.getDefault())

    override fun getFromScreen() = handle.get<String>("fromScreen") ?: ""

    override fun getTrackingPageData() = mapOf("redirected_from" to getFromScreen())

    override fun getTrackingPageName() = "do_not_track_me"

    companion object
}
