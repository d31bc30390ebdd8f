/*
 * Implements LoginApi on top of two LoginApi sources and a LearnerRepository. Network calls go to
 * the remote source, while the stored company setting and user id live in the local source. Two
 * flows, token verification and password reset by code, pass the remote response to
 * processLoginResponse. That method writes the user id, learner account and learner profile
 * locally before the response reaches subscribers. fetchCompanySettings combines the fetched
 * setting with the locally stored display learning site and can save the result.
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
import app.di.base.LearnerRepository
import io.reactivex.Single
import java.io.IOException

/**
 * Both sources have the LoginApi type, so only the argument order tells local from remote; each
 * override below picks one of them by field name.
 */
open class LoginRepository(
    private var loginLocalDataSource : LoginApi,
    private var loginRemoteDataSource  : LoginApi,
    private var learnerLocalDataSource : LearnerRepository
) : LoginApi {

    override fun getSiteSuggestions(currentQueryValue: String): Single<SiteSuggestions> {
        return loginRemoteDataSource.getSiteSuggestions(currentQueryValue)
    }

    /**
     * The merge runs inside map, so the local read and the optional save happen on the thread that
     * delivers the remote result, and only after it succeeds; a remote error skips both.
     */
    override fun fetchCompanySettings(companyName: String,shouldSave : Boolean): Single<CompanySetting> {
        return loginRemoteDataSource.fetchCompanySettings(companyName).map { companySettings ->
            applyLearningSite(companySettings, companyName, shouldSave)
        }
    }

    override fun getCompanySetting(): CompanySetting {
        return  loginLocalDataSource.getCompanySetting()
    }

    /**
     * The response is passed on as received; unlike loginWithVerificationToken, nothing is written
     * to the local or learner stores here.
     */
    override fun loginWithAccessToken(
        accessToken: String,
        domain: String,
        rememberMe: Boolean,
        appVersion: String
    ): Single<LoginResponse> {
        return loginRemoteDataSource.loginWithAccessToken(accessToken, domain, rememberMe, appVersion)
    }

    override fun loginWithPassword(
        username: String,
        password: String,
        appVersion: String
    ): Single<LoginResponse> {
        return loginRemoteDataSource.loginWithPassword(username, password, appVersion)
    }

    override fun getLoginOptions(username: String): Single<LoginOptionsResp> {
        return loginRemoteDataSource.getLoginOptions(username)
    }

    override fun getResetPassword(username: String): Single<ResetPassword> {
        return loginRemoteDataSource.getResetPassword(username)
    }

    override fun getDomainName(currentQueryValue: String): Single<DomainName> {
        return loginRemoteDataSource.getDomainName(currentQueryValue)
    }

    override fun loginWithVerificationCode(
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse> {
        return loginRemoteDataSource.loginWithVerificationCode(verificationCode, appVersion)
    }

    override fun loginWithVerificationToken(
        learningSiteUrl: String,
        username: String,
        verificationToken: String,
        appVersion: String
    ): Single<LoginResponse> {
        // flatMap makes the local writes wait for a successful remote call, and the returned
        // Single succeeds only after those writes finish.
        return loginRemoteDataSource.loginWithVerificationToken(
            learningSiteUrl,
            username,
            verificationToken,
            appVersion
        ).flatMap { loginResponse -> processLoginResponse(loginResponse) }
    }


    override fun setCompanySetting(companySetting: CompanySetting) {
        loginLocalDataSource.setCompanySetting(companySetting)
    }

    override fun observeCompanySetting(): Single<CompanySetting> {
        return loginLocalDataSource.observeCompanySetting()
    }

    override fun loginWithClientToken(
        token: String,
        clientId: String,
        appVersion   : String
    ): Single<LoginResponse> {
        return loginRemoteDataSource.loginWithClientToken(token, clientId,appVersion)
    }

    /**
     * Blocking call rather than a Single: it returns the remote result directly, which may be
     * null, and lets IOException reach the caller.
     */
    @Throws(IOException::class)
    override fun getAuthParams(
        userId: String,
        refreshToken: String,
        comanyUrl: String
    ): AuthParams? {
        return loginRemoteDataSource.getAuthParams(userId, refreshToken, comanyUrl)
    }

    override fun verifyResetPassword(
        verificationCode: String,
        learningSiteUrl: String,
        appVersion: String
    ): Single<VerifyResetPasswordResponse> {
        return loginRemoteDataSource.verifyResetPassword(verificationCode, learningSiteUrl, appVersion)
    }

    override fun setUserId(userId : String) {
        loginLocalDataSource.setUserId(userId)
    }


    override fun requestMailJob(
        username: String,
        email: String,
        password: String,
        appVersion: String
    ): Single<MailJobResponse> {
        return loginRemoteDataSource.requestMailJob(username, email, password, appVersion)
    }

    override fun processLoginResponse(loginResponse: LoginResponse): Single<LoginResponse> {
        // The writes run on each subscription, not when this method is called, so subscribing
        // twice repeats them. They run in the order user id, account, profile; an exception from
        // one reaches the subscriber as onError and the rest are skipped.
        return Single.create<LoginResponse> { emitter ->
            loginLocalDataSource.setUserId(loginResponse.learnerAccount.learnerId)
            learnerLocalDataSource.updateLearnerAccount(loginResponse.learnerAccount)
            learnerLocalDataSource.updateLearnerProfile(loginResponse.learnerProfile)
            emitter.onSuccess(loginResponse)
        }
    }

    override fun resetPasswordWithCode(
        learningSiteUrl: String,
        password: String,
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse> {
        // Same chaining as loginWithVerificationToken: the learner data in the reset response is
        // stored before the caller sees it.
        return loginRemoteDataSource.resetPasswordWithCode(learningSiteUrl, password, verificationCode, appVersion).flatMap { loginResponse -> processLoginResponse(loginResponse) }
    }
    /*
    Keeps the locally stored display learning site if there is one,
    otherwise uses `[learningSite]`; saves the result when `[shouldSave]` is set.
     */
    private fun applyLearningSite(companySetting: CompanySetting,learningSite: String,shouldSave : Boolean) : CompanySetting{
        val currenSetting = getCompanySetting()
        var newCompanySetting : CompanySetting
        // isNullOrEmpty treats a missing and an empty stored value alike. Example: a stored value
        // of site-a with companyName site-b keeps site-a; with nothing stored, the result carries
        // site-b.
        newCompanySetting = if(currenSetting.displayLearningSite.isNullOrEmpty()){
            companySetting.copy(displayLearningSite = learningSite)
        }else {
            companySetting.copy(displayLearningSite = currenSetting.displayLearningSite)
        }
        // With shouldSave false the merged copy is still returned, but the local store keeps its
        // previous setting.
        if(shouldSave){
            setCompanySetting(newCompanySetting)
        }
        return newCompanySetting
    }

}
