/*
 * Declares the app's login contract. Fifteen operations return an RxJava Single that delivers one
 * response or an error. The other four (getCompanySetting, setCompanySetting, setUserId and
 * getAuthParams) run synchronously. In LoginApiImpl, getCompanySetting, observeCompanySetting and
 * setCompanySetting all go through one stored company-settings value, so a write is seen by both
 * read paths.
 */
package login

import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.login.DomainName
import com.caltavik.android.beans.responses.login.LoginOptionsResp
import com.caltavik.android.beans.responses.login.LoginResponse
import com.caltavik.android.beans.responses.login.MailJobResponse
import com.caltavik.android.beans.responses.login.ResetPassword
import com.caltavik.android.beans.responses.login.SiteSuggestions
import com.caltavik.android.beans.responses.login.VerifyResetPasswordResponse
import com.caltavik.android.database.entities.user.AuthParams
import io.reactivex.Single
import java.io.IOException

interface LoginApi {
    fun getSiteSuggestions(currentQueryValue: String): Single<SiteSuggestions>
    /**
     * networkFetch defaults to true. Kotlin overrides inherit this default and may not redeclare
     * it, so callers that omit the argument pass true whichever implementation they reach.
     */
    fun fetchCompanySettings(companyName: String, networkFetch: Boolean = true): Single<CompanySetting>
    /**
     * Returns the settings directly rather than as a Single; in LoginApiImpl an empty store yields
     * a freshly constructed CompanySetting instead of null.
     */
    fun getCompanySetting(): CompanySetting
    fun loginWithAccessToken(
        accessToken: String,
        domain: String,
        isSsoLogin: Boolean,
        appVersion: String
    ): Single<LoginResponse>

    fun loginWithPassword(username: String, password: String, appVersion: String): Single<LoginResponse>
    fun getLoginOptions(username: String): Single<LoginOptionsResp>
    fun getResetPassword(username: String): Single<ResetPassword>
    fun getDomainName(currentQueryValue: String): Single<DomainName>
    fun loginWithVerificationCode(verificationCode: String, appVersion: String): Single<LoginResponse>
    fun loginWithVerificationToken(learningSiteUrl: String, username: String, verificationToken: String, appVersion: String): Single<LoginResponse>
    fun setCompanySetting(companySetting: CompanySetting)
    /**
     * Single counterpart of getCompanySetting, for callers that compose the settings into an Rx
     * chain.
     */
    fun observeCompanySetting(): Single<CompanySetting>
    fun loginWithClientToken(token: String, clientId: String, appVersion: String): Single<LoginResponse>
    fun processLoginResponse(loginResponse: LoginResponse): Single<LoginResponse>

    @Throws(IOException::class)
    fun getAuthParams(userId: String, refreshToken: String, comanyUrl: String): AuthParams?
    fun verifyResetPassword(
        verificationCode: String,
        learningSiteUrl: String,
        appVersion: String
    ): Single<VerifyResetPasswordResponse>

    /**
     * Synchronous and returns nothing, so callers get no confirmation that the id was stored.
     */
    fun setUserId(userId: String)
    fun requestMailJob(
        username: String,
        email: String,
        password: String,
        appVersion: String
    ): Single<MailJobResponse>

    fun resetPasswordWithCode(
        learningSiteUrl: String,
        password: String,
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse>
}
