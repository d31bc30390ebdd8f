/*
 * Declares the Retrofit HTTP calls behind sign-in and account access: username, Google and
 * verification-code login, signup and activation, password reset, token refresh and validation,
 * and company lookup. Most methods take a full address through @Url, so the caller chooses the
 * site for each request. Two methods instead carry a fixed URL template. Every call returns an
 * RxJava Single, which sends its request only when subscribed, except refreshToken, which returns
 * a Retrofit Call. resetPassword and activateAccount return the same LoginResponse as the login
 * calls.
 */
package app.api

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
import com.caltavik.android.beans.responses.login.TokenRefreshResponse
import com.caltavik.android.beans.responses.login.VerifyResetPasswordRequest
import com.caltavik.android.beans.responses.login.VerifyResetPasswordResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url
import io.reactivex.Single

interface AuthApi {

    @POST
    fun loginWithUsername(@Url url: String, @Body loginRequest: UsernameLoginRequest): Single<LoginResponse>

    @POST
    fun loginWithGoogle(@Url url: String, @Body loginRequest: GoogleSSOLoginRequest): Single<LoginResponse>

    @GET
    fun getCompanySettings(@Url url: String): Single<CompanySetting>

    /**
     * The companyUrl path value becomes the host of an absolute https address, and Retrofit
     * URL-encodes it by default. It must therefore be a bare host, with no scheme or path. The
     * code is sent as a query parameter, separate from the request body.
     */
    @POST("https://{companyUrl}/mapi/v24/login/code")
    fun verifyLoginCode(@Path(value = "companyUrl") learningSiteUrl: String, @Query("verificationCode") verificationCode: String, @Body verificationCodeLoginRequest: VerificationCodeLoginRequest): Single<LoginResponse>

    /**
     * This fixed absolute address ignores any per-site URL, and the typed text is sent as the
     * startsWith prefix.
     */
    @GET("https://oauth.service.example/company/search")
    fun searchCompanies(@Query("startsWith") query: String): Single<SiteSuggestions>

    @POST
    fun getLoginOptions(@Url url: String, @Body body: ValidateUsernameRequest): Single<LoginOptionsResp>

    @GET
    fun getDomainName(@Url url: String): Single<DomainName>

    /**
     * Unlike its neighbours, this call returns a Call that does nothing until the caller executes
     * or enqueues it. That lets the caller run the refresh synchronously.
     */
    @POST
    fun refreshToken(@Url url: String, @Body refreshTokenRequest: RefreshTokenRequest): Call<TokenRefreshResponse>

    @POST
    fun validateAccessToken(@Url url: String, @Body validateAccessTokenRequest: ValidateAccessTokenRequest): Single<LoginResponse>

    @POST
    fun forgotPassword(@Url url: String, @Body body: ForgotPasswordRequest): Single<ResetPassword>

    @POST
    fun verifyResetPassword(@Url url: String, @Body body: VerifyResetPasswordRequest): Single<VerifyResetPasswordResponse>

    @POST
    fun resetPassword(@Url url: String, @Body resetPasswordRequest: ResetPasswordRequest): Single<LoginResponse>

    @POST
    fun signupWithUsername(@Url url: String, @Body usernameSignupRequest: UsernameSignupRequest): Single<MailJobResponse>

    @POST
    fun activateAccount(@Url url: String, @Body activationRequest: ActivationRequest): Single<LoginResponse>
}
