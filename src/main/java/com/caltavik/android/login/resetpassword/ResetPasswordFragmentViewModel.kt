/*
 * Drives a password-reset screen along one of two paths chosen by isRedirected. When it is true,
 * the code sends the password together with the deep link's site and verification code, and a
 * LoginResponse comes back. Otherwise it checks the typed email against the session's allowed
 * domains and requests a mail job, which needs username. Each triggerSubmit pushes through
 * buildResetPipeline: domain filter, password validation, loading flag, network call.
 * subscribeToResults then routes each outcome to passwordResetSubject, loginResponseSubject or the
 * login error consumer. responseBranch, isRedirected and username are read only at submit time, so
 * they must be set before triggerSubmit.
 */
package com.caltavik.android.login.resetpassword

import androidx.databinding.ObservableField
import androidx.lifecycle.SavedStateHandle

import com.f2prateek.rx.preferences2.RxSharedPreferences

import com.caltavik.android.base.viewmodel.BaseNavigatorViewModel
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.LoginType
import com.caltavik.android.beans.responses.login.MailJobResponse
import com.caltavik.android.core.beans.Result
import com.caltavik.android.deeplink.ResponseBranch
import com.caltavik.android.exceptions.ValidationException
import com.caltavik.android.exceptions.login.toLoginError

import viewmodel2.AssistedFactory
import app.error.state.ErrorMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import login.LoginApi
import app.util2.ResourceProvider
import app.result.mapToResult
import app.reviewer.di.subscribeIoObserveMain
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.util.EmailRestrictedState
import app.util.InvalidEmailError
import app.util.PasswordValidator
import app.util.isValidEmail
import util.matchesRegex
import viewmodel.loginErrorConsumer

class ResetPasswordFragmentViewModel(
    private val handle: SavedStateHandle,
    private val loginRepository: LoginApi,
    private val rxSharedPreferences: RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val resourceHelper: ResourceProvider,
    private val userContext: AppSessionStore,
) : BaseNavigatorViewModel() {

    /**
     * Read only on the redirected path, where learningSite and verificationCode are
     * force-unwrapped, so both must be non-null before submitting.
     */
    var responseBranch: ResponseBranch? = null
    /**
     * Selects the reset call instead of the mail job and skips the email-domain check.
     */
    var isRedirected = false
    /**
     * Read only by requestMailJob; submitting on the non-redirected path before assigning it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var username : String

    interface Factory : AssistedFactory<ResetPasswordFragmentViewModel>

    val hasUppercase: ObservableField<Boolean> = ObservableField<Boolean>()
    val hasLowercase: ObservableField<Boolean> = ObservableField<Boolean>()
    val hasMinLength: ObservableField<Boolean> = ObservableField<Boolean>()
    val hasSpecialChar: ObservableField<Boolean> = ObservableField<Boolean>()
    val hasDigit: ObservableField<Boolean> = ObservableField<Boolean>()
    val passwordLengthOk: ObservableField<Boolean> = ObservableField<Boolean>()
    val passwordValid: ObservableField<Boolean> = ObservableField<Boolean>()
    val newPassword = ObservableField("")
    val email = ObservableField("")
    val password = ObservableField("")
    /**
     * Computed once at construction; a missing preference yields the default CompanySetting, and a
     * null strongPassword compares unequal to 1L, giving false.
     */
    val isStrongPasswordRequired = rxSharedPreferences.getObject(
        "Pref:com.caltavik.COMPANY_SETTINGS",
        CompanySetting("",""), companySettingConverter
    ).get().strongPassword == 1L

    /**
     * Each emission starts one run of buildResetPipeline; the value itself is ignored.
     */
    val submitSubject: PublishSubject<Boolean> = PublishSubject.create()
    /**
     * Emits true when the mail job response carries a non-empty mailJob, false otherwise.
     */
    val passwordResetSubject: PublishSubject<Boolean> = PublishSubject.create()
    val loginResponseSubject = PublishSubject.create<LoginResponse>()

    override fun getFromScreen(): String = handle.get<String>("fromScreen") ?: ""

    /**
     * Sends password, not newPassword; a null responseBranch or null field throws here rather than
     * producing a Result.Error.
     */
    private fun resetPasswordRequest(): Single<Result<LoginResponse>> {
        return loginRepository.resetPasswordWithCode(responseBranch?.learningSite!!, password.get()!!, responseBranch?.verificationCode!!,"3.3.0")
            .mapToResult()
            .subscribeIoObserveMain()
    }

    private fun isEmailDomainAllowed(allowedDomains: List<String>?): Boolean {
        var isAllowed = false
        val typedEmail = email.get()?.trim() ?: ""

        if (!typedEmail.isValidEmail()) {
            errorSubject.accept(InvalidEmailError)
        } else if (allowedDomains.isNullOrEmpty()) {
            isAllowed = true
        } else {
            val parts = typedEmail.split("@")
            val typedEmailDomain = parts.last() // get the last part after @

            for (item in allowedDomains) {
                if (item == typedEmailDomain || item.endsWith(".$typedEmailDomain")) {
                    isAllowed = true
                    break
                }
            }
            if (!isAllowed) errorSubject.accept(EmailRestrictedState)
        }
        return isAllowed
    }

    private fun requestMailJob(
        password: String,
        email: String,
    ): Single<Result<MailJobResponse>> {
        return loginRepository.requestMailJob(username, email, password,"3.3.0")
            .mapToResult()
            .subscribeIoObserveMain()
    }

    /**
     * Re-reads the company setting on every keystroke. With strong rules, case is detected by
     * comparison: "Abc" differs from "abc", so hasUppercase is true. Without strong rules only
     * hasMinLength is updated, so the other flags keep earlier values.
     */
    private fun isPasswordValid(password: String): Boolean {
        if (rxSharedPreferences.getObject(
                "Pref:com.caltavik.COMPANY_SETTINGS",
                CompanySetting("",""), companySettingConverter
            ).get().strongPassword == 1L) {
            hasUppercase.set(password != password.lowercase())
            hasLowercase.set(password != password.uppercase())
            hasMinLength.set(password.length >= 8)
            hasSpecialChar.set(password.matchesRegex(".*[!@#\$&*].*"))
            hasDigit.set(password.matchesRegex(".*\\d.*"))
            return hasUppercase.get()!! && hasLowercase.get()!! && hasMinLength.get()!! && hasSpecialChar.get()!! && hasDigit.get()!!
        } else {
            hasMinLength.set(password.length >= 8)
            return hasMinLength.get()!!
        }
    }

    /**
     * Uses the same 8-character minimum as isPasswordValid, written as length > 7.
     */
    fun onNewPasswordChanged(text: CharSequence) {
        if (text.length > 7)
            passwordLengthOk.set(true)
        else
            passwordLengthOk.set(false)
    }

    fun onPasswordTextChanged(text: CharSequence) {
        if (isPasswordValid(text.toString()))
            passwordValid.set(true)
        else
            passwordValid.set(false)
    }

    /**
     * Subscribes at construction, so submits are observed from the first triggerSubmit.
     */
    init {
        subscribeToResults()
    }

    /**
     * ValidationException already carries a screen-ready ErrorMessage; every other throwable is
     * converted by toLoginError.
     */
    override fun mapThrowable(error: Throwable): ErrorMessage {
        return when (error) {
            is ValidationException -> error.error
            else -> error.toLoginError()
        }
    }

    fun triggerSubmit() {
        submitSubject.onNext(true)
    }

    fun getErrorText(error: ErrorMessage): String {
        return error.resolveTitle(resourceHelper.context)
    }

    /**
     * The outer Result wraps each pipeline item, while the inner Result is the network outcome. On
     * an outer Error this calls itself to build a fresh subscription, so later submits are still
     * handled; each new disposable joins disposables.
     */
    private fun subscribeToResults() {
        val d = buildResetPipeline().mapToResult()
            .subscribe({
                when (it) {
                    is Result.Success -> {
                        when(val data = it.data) {
                            is Result.Success<*> -> {
                                when(data.data) {
                                    is MailJobResponse -> {
                                        if (!(data.data as MailJobResponse).mailJob.isNullOrEmpty())
                                            passwordResetSubject.onNext(true)
                                        else
                                            passwordResetSubject.onNext(false)
                                    }
                                    is LoginResponse -> {
                                        (data.data as LoginResponse).loginType = LoginType.CALTAVIK
                                        loginResponseSubject.onNext(data.data as LoginResponse)
                                    }
                                }
                            }
                            is Result.Error -> loginErrorConsumer().accept(data.throwable)
                        }
                    }
                    is Result.Error -> {
                        loginErrorConsumer().accept(it.throwable)
                        subscribeToResults()
                    }
                }
            }, { loginErrorConsumer().accept(it) })
        disposables.add(d)
    }

    /**
     * A failed validation is reported, mapped to false and then filtered out, so no loading state
     * or network call follows. switchMapSingle drops an in-flight request when a newer submit
     * arrives.
     */
    private fun buildResetPipeline(): Observable<Result<out Any>> {
        return submitSubject.flatMap {
            userContext.observeAllowedDomains()
        }.filter {
            if (isRedirected)
                true
            else
                isEmailDomainAllowed(it)
        }.flatMap {
            val companySetting = rxSharedPreferences.getObject(
                "Pref:com.caltavik.COMPANY_SETTINGS",
                CompanySetting("", ""),
                companySettingConverter
            )
                .get()
            // A null strongPassword is passed as 0L, the non-strong rule set.
            PasswordValidator.validatePassword(
                companySetting.strongPassword ?: 0L,
                newPassword.get(),
                password.get()
            ).mapToResult()
        }.map {
            when (it) {
                is Result.Success -> it.data
                is Result.Error -> {
                    loginErrorConsumer().accept(it.throwable)
                    false
                }
            }
        }.filter {
            it
        }.doOnNext {
            // Turned off in the final doOnNext only when a request emits.
            getLoadingState().accept(true)
        }.switchMapSingle {
            if (isRedirected) {
                resetPasswordRequest()
            } else {
                // Both fields start as "", so the !! only fails if a binding sets them to null.
                requestMailJob(password.get()!!, email.get()!!)
            }
        }.doOnNext {
            getLoadingState().accept(false)
        }
    }

    override fun getTrackingPageName(): String {
        return "do_not_track_me"
    }

    /**
     * The source screen comes from SavedStateHandle, or "" when absent.
     */
    override fun getTrackingPageData(): Map<String, String> {
        return mapOf(
            "redirected_from" to getFromScreen()
        )
    }

}
