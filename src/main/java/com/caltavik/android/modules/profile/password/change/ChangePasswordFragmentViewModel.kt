/*
 * Backs a change-password screen. The screen binds the current, new and confirm fields and calls
 * submit(). The stream from changePassword() first validates those fields with PasswordValidator,
 * then sends them to the profile repository. On success it posts PasswordChangedMessage and
 * navigates back. Typing handlers update the binding flags for minimum length and password
 * strength. The strength rules use strongPasswordEnabled, which has no initial value and must be
 * set before the first strength check.
 */
package com.caltavik.android.modules.profile.password.change

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle
import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.core.beans.Result
import com.caltavik.android.exceptions.ValidationException
import di.ViewModelFactory
import app.error.state.ErrorMessage
import login.LoginApi
import app.navigation5.AppNavEvent
import app.di4.ProfileRepository
import app.result.mapToResult
import app.reviewer.di.observeOnMain
import app.session.AppSessionStore
import io.reactivex.Observable
import io.reactivex.Single
import app.util.PasswordChangedMessage
import app.util.PasswordValidator
import util.matchesRegex
import io.reactivex.subjects.PublishSubject
import viewmodel.genericErrorConsumer
import viewmodel.loginErrorConsumer
import java.util.Locale

class ChangePasswordFragmentViewModel(
    private val handle: SavedStateHandle,
    private val loginDataSource: LoginApi,
    private val profileDataSource: ProfileRepository,
    private val userContext: AppSessionStore
) : BaseNavigatorViewModel() {

    private var companySetting: CompanySetting? = null
    private val loadingSubject = PublishSubject.create<Boolean>()
    private val submitSubject = PublishSubject.create<Boolean>()
    private val strongPasswordEnabled = ObservableField<Boolean>()
    private val hasLowerCase = ObservableField(false)
    private val hasUpperCase = ObservableField(false)
    private val hasMinLength = ObservableField(false)
    private val hasSpecialChar = ObservableField(false)
    private val hasDigit = ObservableField(false)
    private val minLengthValid = ObservableField<Boolean>()
    private val passwordValid = ObservableField<Boolean>()

    private var currentPassword: ObservableField<String?> = ObservableField("")
    private var newPassword: ObservableField<String?> = ObservableField("")
    private var confirmPassword: ObservableField<String?> = ObservableField("")

    /**
     * Only a ValidationException carries a message to show; every other throwable maps to null
     * here.
     */
    override fun mapThrowable(throwable: Throwable): ErrorMessage? {
        if (throwable is ValidationException) {
            return throwable.error
        } else {
            return null
        }
    }

    /**
     * Nothing runs until this stream is subscribed, and submitSubject replays nothing, so submits
     * sent before subscription are lost. Each switchMap drops the previous submit's validation or
     * request when a newer submit arrives.
     */
    fun changePassword(): Observable<Result<Any>> {
        return submitSubject
            .doOnNext { loadingSubject.onNext(true) }
            .switchMap { _ ->
                PasswordValidator.validateNewPassword(
                    userContext.companySettings.strongPassword!!,
                    currentPassword.get(),
                    newPassword.get(),
                    confirmPassword.get()
                ).mapToResult()
            }
            .map {
                // A success passes the validator's boolean through. An error is reported through
                // genericErrorConsumer and becomes false, so the filter below stops it before any
                // network call.
                if (it is Result.Success) {
                    it.data
                } else {
                    genericErrorConsumer().accept((it as Result.Error<*>).throwable)
                    false
                }
            }
            .filter { it }
            .doOnNext {
                getLoadingState().accept(true)
            }
            .switchMap {
                // Reached only when validation returned true; both fields are read again here at
                // the moment of the request.
                profileDataSource.changePassword(
                    currentPassword.get()!!,
                    newPassword.get()!!
                ).mapToResult().observeOnMain()
            }
            .doOnNext {
                // Either outcome clears the loading state at the end. Only success leaves the
                // screen; a failure is shown through loginErrorConsumer and the user stays on the
                // screen to retry.
                if (it is Result.Success) {
                    errorSubject.accept(PasswordChangedMessage)
                    navigationEvents.accept(AppNavEvent.GoBack())
                } else {
                    loginErrorConsumer().accept((it as Result.Error<*>).throwable)
                }
                getLoadingState().accept(false)
            }
    }


    /** The submit stream the screen subscribes to: each submit's validation, then the server's answer. */
    val passwordChangeResult: Observable<Result<Any>> get() = changePassword()

    /**
     * Has an effect only while passwordChangeResult is subscribed. Each call starts one
     * validate-then-request cycle.
     */
    fun submit() {
        submitSubject.onNext(true)
    }

    fun getLoadingSubject(): PublishSubject<Boolean> {
        return loadingSubject
    }

    /**
     * Records a page view on every call, in addition to returning the company setting source.
     */
    fun getCompanySetting(): Single<CompanySetting> {
        trackPageView()
        return loginDataSource.observeCompanySetting()
    }

    /**
     * Reads the "fromScreen" saved-state argument, or an empty string if it is absent. The value
     * is sent as "redirected_from" in the tracking data.
     */
    fun getRedirectedFrom(): String {
        return handle.get<String>("fromScreen") ?: ""
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    override fun getTrackingPageData(): Map<String, String> {
        return mapOf("redirected_from" to getRedirectedFrom())
    }

    fun getConfirmPassword(): ObservableField<String?> {
        return confirmPassword
    }

    fun getPasswordValid(): ObservableField<Boolean> {
        return passwordValid
    }

    fun getHasDigit(): ObservableField<Boolean> {
        return hasDigit
    }

    fun getHasUpperCase(): ObservableField<Boolean> {
        return hasUpperCase
    }

    fun getHasSpecialChar(): ObservableField<Boolean> {
        return hasSpecialChar
    }

    fun getHasLowerCase(): ObservableField<Boolean> {
        return hasLowerCase
    }

    fun getNewPassword(): ObservableField<String?> {
        return newPassword
    }

    fun getCurrentPassword(): ObservableField<String?> {
        return currentPassword
    }

    fun getMinLengthValid(): ObservableField<Boolean> {
        return minLengthValid
    }

    fun getHasMinLength(): ObservableField<Boolean> {
        return hasMinLength
    }

    fun getStrongPasswordEnabled(): ObservableField<Boolean> {
        return strongPasswordEnabled
    }

    /**
     * The check is length > 7, so the minimum is eight characters. For example, a seven-character
     * input such as "abcdefg" sets false.
     */
    fun onPasswordLengthChanged(text: CharSequence) {
        if (text.length > 7) minLengthValid.set(true) else minLengthValid.set(false)
    }

    /**
     * Besides setting passwordValid, this refreshes the per-rule flags as a side effect of
     * isPasswordStrong.
     */
    fun onPasswordStrengthChanged(text: CharSequence) {
        if (isPasswordStrong(text.toString())) passwordValid.set(true) else passwordValid.set(false)
    }

    fun setCompanySetting(companySetting: CompanySetting?) {
        this.companySetting = companySetting
    }

    // Without the strong-password setting only the minimum length is checked.
    private fun isPasswordStrong(password: String): Boolean {
        var isPasswordStrong = false
        // The !! throws if strongPasswordEnabled was never set.
        if (strongPasswordEnabled.get()!!) {
            // A password differs from its uppercase form only if it contains a letter that
            // uppercasing changes. So "ABC1" gives false for hasLowerCase. The next line applies
            // the same test for uppercase letters.
            hasLowerCase.set(password != password.uppercase(Locale.US))
            hasUpperCase.set(password != password.lowercase(Locale.US))
            hasMinLength.set(password.length >= 8)
            // Only the characters ! @ # $ & * count as special. A password whose only symbol is
            // "%" fails this rule.
            hasSpecialChar.set(password.matchesRegex(".*[!@#$&*].*"))
            hasDigit.set(password.matchesRegex(".*\\d.*"))

            // All five rules must hold. "Abcdefg1!" passes. "abcdefg1!" fails the uppercase rule
            // and stays not strong.
            if (hasLowerCase.get()!! && hasUpperCase.get()!! && hasMinLength.get()!! && hasSpecialChar.get()!! && hasDigit.get()!!) isPasswordStrong =
                true
        } else {
            // In this branch only hasMinLength is refreshed. The other rule flags keep whatever
            // values they last had.
            hasMinLength.set(password.length >= 8)
            if (hasMinLength.get()!!) isPasswordStrong = true
        }
        return isPasswordStrong
    }

    /**
     * Factory type for building this view model through the ViewModelFactory mechanism.
     */
    interface ChangePasswordViewModelFactory : ViewModelFactory<ChangePasswordFragmentViewModel>
}
