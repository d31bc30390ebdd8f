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
import t60.v_2
import java.io.IOException

/**
 * Login and reset-password calls take appVersion as their last argument, so callers must supply it
 * on every request.
 */
interface LoginApi {
    fun getSiteSuggestions(currentQueryValue: String): v_2<SiteSuggestions>
    fun fetchCompanySettings(companyName: String, networkFetch: Boolean): v_2<CompanySetting>
    /**
     * Blocking counterpart of observeCompanySetting. In LoginApiImpl, both read under the same key
     * that setCompanySetting writes.
     */
    fun getCompanySetting(): CompanySetting
    fun loginWithAccessToken(
        accessToken: String,
        domain: String,
        isSsoLogin: Boolean,
        appVersion: String
    ): v_2<LoginResponse>

    fun loginWithPassword(username: String, password: String, appVersion: String): v_2<LoginResponse>
    fun getLoginOptions(username: String): v_2<LoginOptionsResp>
    fun getResetPassword(username: String): v_2<ResetPassword>
    fun getDomainName(currentQueryValue: String): v_2<DomainName>
    fun loginWithVerificationCode(verificationCode: String, appVersion: String): v_2<LoginResponse>
    fun loginWithVerificationToken(learningSiteUrl: String, username: String, verificationToken: String, appVersion: String): v_2<LoginResponse>
    /**
     * In LoginApiImpl this replaces signUpOptIn on the passed object with the stored one, so the
     * caller's argument is changed.
     */
    fun setCompanySetting(companySetting: CompanySetting)
    fun observeCompanySetting(): v_2<CompanySetting>
    fun loginWithClientToken(token: String, clientId: String, appVersion: String): v_2<LoginResponse>
    fun processLoginResponse(loginResponse: LoginResponse): v_2<LoginResponse>

    @Throws(IOException::class)
    fun getAuthParams(userId: String, refreshToken: String, comanyUrl: String): AuthParams?
    fun verifyResetPassword(
        verificationCode: String,
        learningSiteUrl: String,
        appVersion: String
    ): v_2<VerifyResetPasswordResponse>

    fun setUserId(userId: String)
    fun requestMailJob(
        username: String,
        email: String,
        password: String,
        appVersion: String
    ): v_2<MailJobResponse>

    fun resetPasswordWithCode(
        learningSiteUrl: String,
        password: String,
        verificationCode: String,
        appVersion: String
    ): v_2<LoginResponse>
}
