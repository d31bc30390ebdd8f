/*
 * Builds authentication and account requests, such as login, signup, password reset, token refresh
 * and site lookup, and hands each one to the AuthApi client, returning its RxJava Single. Most
 * calls don't take a site host as a parameter; instead they read the stored company setting
 * through observeCompanySetting and build their endpoint from its url field. So a CompanySetting
 * must be saved under the preference key before those calls run, or they use the
 * default-constructed setting. Every request body that carries a device id gets it fresh from
 * DeviceIdProvider and marks the platform as "Android". Only getAuthParams blocks, running its
 * call synchronously.
 */
package login

import app.api.AuthApi
import logging.Logger2
import app.reviewer.di.firstAsSingle
import app.result.retryThreeTimes
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.util2.DeviceIdProvider
import com.f2prateek.rx.preferences2.RxSharedPreferences
import com.google.gson.Gson
import com.caltavik.android.beans.request.ForgotPasswordRequest
import com.caltavik.android.beans.request.GoogleSSOLoginRequest
import com.caltavik.android.beans.request.RefreshTokenRequest
import com.caltavik.android.beans.request.UsernameLoginRequest
import com.caltavik.android.beans.request.UsernameSignupRequest
import com.caltavik.android.beans.request.ValidateAccessTokenRequest
import com.caltavik.android.beans.request.ValidateUsernameRequest
import com.caltavik.android.beans.request.login.VerificationCodeLoginRequest
import com.caltavik.android.beans.responses.login.ActivationRequest
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.DomainName
import com.caltavik.android.beans.responses.login.LoginOptionsResp
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.MailJobResponse
import com.caltavik.android.beans.responses.login.ResetPassword
import com.caltavik.android.beans.responses.login.ResetPasswordRequest
import com.caltavik.android.beans.responses.login.SiteSuggestions
import com.caltavik.android.beans.responses.login.VerifyResetPasswordRequest
import com.caltavik.android.beans.responses.login.VerifyResetPasswordResponse
import com.caltavik.android.database.entities.user.AuthParams
import io.reactivex.Single
import java.io.IOException
import retrofit2.HttpException

/**
 * Keeps no mutable state of its own beyond its collaborators; the session store is read only when
 * an access-token login refreshes an existing session.
 */
class LoginRepositoryImpl(
    private var loginApi: AuthApi,
    private var deviceUtils: DeviceIdProvider,
    private val rxSharedPreferences: RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val userContext: AppSessionStore,
    private val gson: Gson
) : LoginApi {
    override fun getSiteSuggestions(currentQueryValue: String): Single<SiteSuggestions> {
        return loginApi.searchCompanies(
            currentQueryValue
        )
    }

    /**
     * The refresh flag plays no part in the request; the settings URL is built from the given host
     * alone.
     */
    override fun fetchCompanySettings(
        companyName: String,
        refresh: Boolean
    ): Single<CompanySetting> {
        return loginApi.getCompanySettings(
            "https://${companyName}/mapi/v24/settings")
    }

    override fun getCompanySetting(): CompanySetting {
        TODO("not implemented")
    }

    /**
     * This call takes the host from the domain argument rather than from the stored company
     * setting.
     */
    override fun loginWithAccessToken(
        accessToken: String,
        domain: String,
        refresh: Boolean,
        appVersion: String
    ): Single<LoginResponse> {
        return loginApi.validateAccessToken(
            url = "https://${domain}/mapi/v24/login/crossapp/auth",
            validateAccessTokenRequest = ValidateAccessTokenRequest(
                accessToken, domain,
                deviceUtils.getDeviceId(), "Android", appVersion, null, null
            ).apply {
                // When refreshing, the request is tagged with the signed-in cname and learner id
                // from the session store; otherwise those two fields keep the values the
                // constructor gave them.
                if (refresh) {
                    loggedInCname = userContext.getCname()
                    loggedInUser = userContext.getLearnerId()
                }
            }
        )
    }

    override fun loginWithPassword(
        username: String,
        password: String,
        appVersion: String
    ): Single<LoginResponse> {
        val loginRequest = UsernameLoginRequest(
            username,
            password,
            deviceUtils.getDeviceId(),
            "Android",
            appVersion
        )
        // The login body is built before subscription and reused, so each attempt made by
        // retryThreeTimes sends the same device id; the host comes from the stored setting, with
        // /mapi/v24/login appended.
        return observeCompanySetting().flatMap {
            retryThreeTimes(loginApi.loginWithUsername(
                    url = "https://${it.url}/mapi/v24/login",
                    loginRequest = loginRequest
                ))
        }
    }

    /**
     * Sends the username to the site's verifyUser endpoint, and the response lists the login
     * options that apply to it.
     */
    override fun getLoginOptions(username: String): Single<LoginOptionsResp> {
        val validateUsernameRequest = ValidateUsernameRequest(loginId = username)
        return observeCompanySetting().flatMap {
            retryThreeTimes(loginApi.getLoginOptions(
                    url = "https://${it.url}/mapi/v24/verifyUser",
                    body = validateUsernameRequest
                ))
        }
    }

    override fun getResetPassword(username: String): Single<ResetPassword> {
        val forgotPasswordRequest = ForgotPasswordRequest(username = username)
        return observeCompanySetting().flatMap {
            retryThreeTimes(
                loginApi.forgotPassword(
                    url = "https://${it.url}/mapi/v24/reset_password",
                    body = forgotPasswordRequest
                ))
        }
    }

    /**
     * Unlike the site-bound calls, this one goes to a fixed lookup service, with the query
     * appended as the last path segment.
     */
    override fun getDomainName(currentQueryValue: String): Single<DomainName> {
        return loginApi.getDomainName("https://oauth.learning-sites.example/api/learning-sites/domain/$currentQueryValue")
    }

    override fun loginWithVerificationCode(
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse> {
        val verificationCodeLoginRequest = VerificationCodeLoginRequest(
            deviceUtils.getDeviceId(),
            "Android",
            appVersion
        )
        // Here the bare stored url is passed as learningSiteUrl, and AuthApi builds the full
        // endpoint from it and the code.
        return observeCompanySetting().flatMap { companySettings ->
            retryThreeTimes(loginApi.verifyLoginCode(
                    learningSiteUrl = companySettings.url,
                    verificationCode = verificationCode,
                    verificationCodeLoginRequest = verificationCodeLoginRequest
                ))
        }
    }

    /**
     * Activation takes its host from the caller, so it can run before any company setting is
     * stored.
     */
    override fun loginWithVerificationToken(
        learningSiteUrl: String,
        username: String,
        verificationToken: String,
        appVersion: String
    ): Single<LoginResponse> {
        return loginApi.activateAccount(
            url = "https://${learningSiteUrl}/mapi/v24/login/activation",
            activationRequest = ActivationRequest(
                deviceUtils.getDeviceId(),
                appVersion,
                username,
                "Android",
                verificationToken
            )
        )
    }

    override fun setCompanySetting(companySetting: CompanySetting) {
        TODO("not implemented")
    }

    /**
     * Reads the setting from shared preferences through the serializer, falling back to an empty
     * CompanySetting when none is stored, and turns the preference stream into a Single with
     * firstAsSingle.
     */
    override fun observeCompanySetting(): Single<CompanySetting> {
        return rxSharedPreferences.getObject(
            "Pref:com.caltavik.COMPANY_SETTINGS",
            CompanySetting(),
            companySettingConverter
        ).asObservable().firstAsSingle()
    }

    override fun loginWithClientToken(
        token: String,
        clientId: String,
        appVersion: String
    ): Single<LoginResponse> {
        val loginRequest = GoogleSSOLoginRequest(
            token,
            clientId,
            deviceUtils.getDeviceId(),
            "Android",
            appVersion
        )
        // Unlike the password and code logins, this call is not wrapped in retryThreeTimes, so one
        // failure reaches the subscriber directly.
        return observeCompanySetting().flatMap {
            loginApi.loginWithGoogle(
                url = "https://${it.url}/mapi/v24/login/googlessonew/auth",
                loginRequest = loginRequest
            )
        }
    }

    override fun processLoginResponse(loginResponse: LoginResponse): Single<LoginResponse> {
        TODO("not implemented")
    }

    /**
     * Runs the refresh request on the calling thread, so callers must be off the main thread; a
     * network failure from execute surfaces as IOException.
     */
    @Throws(IOException::class)
    override fun getAuthParams(userId: String, refreshToken: String, comanyUrl: String): AuthParams {
        val refreshAccessTokenResponse = loginApi.refreshToken(
            url = "https://${comanyUrl}/mapi/v24/refresh_tokens",
            refreshTokenRequest = RefreshTokenRequest(
                learnerId = userId,
                refreshToken = refreshToken,
                deviceId = deviceUtils.getDeviceId()
            )
        ).execute()
        // A non-2xx status is turned into a retrofit HttpException that carries the response, so
        // callers can read its code.
        if (!refreshAccessTokenResponse.isSuccessful) {
            Logger2.d("Refresh token request failed")
            throw HttpException(refreshAccessTokenResponse)
        }
        val refreshResponse = refreshAccessTokenResponse.body()
        // Both a missing body and a body with null authParams end in IllegalStateException, which
        // callers can tell apart from the HTTP failure above.
        return refreshResponse?.authParams ?: run {
            Logger2.d("Received Auth params are null")
            throw IllegalStateException()
        }
    }

    /**
     * The verification code alone forms the body, and the site host comes from the caller rather
     * than from stored settings.
     */
    override fun verifyResetPassword(
        verificationCode: String,
        learningSiteUrl: String,
        appVersion: String
    ): Single<VerifyResetPasswordResponse> {
        return loginApi.verifyResetPassword("https://$learningSiteUrl/mapi/v24/verify/reset_password", body = VerifyResetPasswordRequest(
            verificationCode = verificationCode
        ))
    }

    override fun setUserId(userId: String) {
        TODO("not implemented")
    }

    /**
     * Signup goes to the stored site's register endpoint; the body, which includes the password,
     * is built once before subscription and reused on each attempt.
     */
    override fun requestMailJob(
        username: String,
        email: String,
        password: String,
        appVersion: String
    ): Single<MailJobResponse> {
        val usernameSignupRequest = UsernameSignupRequest(
            username,
            email,
            password,
            deviceUtils.getDeviceId(),
            "Android",
            appVersion
        )
        return observeCompanySetting().flatMap {
            retryThreeTimes(loginApi.signupWithUsername(
                    url = "https://${it.url}/mapi/v24/register",
                    usernameSignupRequest = usernameSignupRequest
                ))

        }
    }

    /**
     * Completes a reset by sending the new password with the verification code, and the reply is a
     * LoginResponse, so a successful reset also yields login data.
     */
    override fun resetPasswordWithCode(
        learningSiteUrl: String,
        password: String,
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse> {
        return loginApi.resetPassword(url = "https://${learningSiteUrl}/mapi/v24/login/reset_password",
            resetPasswordRequest = ResetPasswordRequest(
                deviceUtils.getDeviceId(), appVersion,
                password, "Android", verificationCode))
    }

    companion object
}
