/*
 * Backs the login contract with local preference storage. Company settings are kept as one
 * serialized object under a single key, read and written through RxSharedPreferences with
 * CompanySettingSerializer. The user id is kept as a plain string under a second key.
 * getCompanySetting and observeCompanySetting read the company-settings key, and a fresh
 * CompanySetting is the default when nothing is stored. setCompanySetting overwrites that key
 * while keeping the stored sign-up opt-in, then tells AppSessionStore to load company settings.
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
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.reviewer.di.firstAsSingle
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Single

/**
 * Collaborators arrive through the constructor: the preference store, the serializer that turns
 * CompanySetting into its stored form and back, and the session store that setCompanySetting
 * notifies after each write.
 */
open class LoginApiImpl(
    private val rxSharedPreferences: RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val userContext: AppSessionStore,
) : LoginApi {
    override fun getSiteSuggestions(currentQueryValue: String): Single<SiteSuggestions> =
        TODO("No need to implement as data will be provided by remote server only ")

    override fun fetchCompanySettings(companyName: String, networkFetch: Boolean): Single<CompanySetting> =
        TODO("No need to implement as data will be provided by remote server only ")

    override fun getCompanySetting(): CompanySetting {
        // The CompanySetting() argument is the default that get() returns when the key holds no
        // value, so the result is never null. Each call reads the preference again rather than
        // caching it.
        val companySettings = rxSharedPreferences.getObject(
            appPrefsKeyCompanySettings, CompanySetting(), companySettingConverter
        ).get()
        return companySettings
    }

    override fun loginWithAccessToken(
        accessToken: String,
        domain: String,
        isSsoLogin: Boolean,
        appVersion: String
    ): Single<LoginResponse> = TODO("not implemented")

    override fun loginWithPassword(username: String, password: String, appVersion: String): Single<LoginResponse> =
        TODO("not implemented")

    override fun getLoginOptions(username: String): Single<LoginOptionsResp> =
        TODO("not implemented")

    override fun getResetPassword(username: String): Single<ResetPassword> =
        TODO("not implemented")

    override fun getDomainName(currentQueryValue: String): Single<DomainName> =
        TODO("No need to implement as data will be provided by remote server only ")

    override fun loginWithVerificationCode(verificationCode: String, appVersion: String): Single<LoginResponse> =
        TODO("Not yet implemented")

    override fun loginWithVerificationToken(learningSiteUrl: String, username: String, verificationToken: String, appVersion: String): Single<LoginResponse> =
        TODO("not implemented")

    override fun setCompanySetting(companySetting: CompanySetting) {
        // The previous value is read before it is overwritten so that its opt-in can be carried
        // over.
        val storage = rxSharedPreferences.getObject(appPrefsKeyCompanySettings, CompanySetting(), companySettingConverter)
        val agSettings = storage.get().aggLBSettings
        // Keep the locally stored sign-up opt-in choice
        if (agSettings != null)
            // The copy happens only when both the stored and the incoming aggLBSettings exist; for
            // example, stored signUpOptIn true with incoming false ends up saved as true. The
            // caller's companySetting object is changed in place.
            companySetting.aggLBSettings?.signUpOptIn = agSettings.signUpOptIn
        storage.set(companySetting)
        // Called only after storage.set, so the session store is told about the new settings once
        // they have been written.
        userContext.loadCompanySettings()
    }

    override fun observeCompanySetting(): Single<CompanySetting> {
        // asObservable emits the stored value (or the default) and then each later change to this
        // key.
        val companySettings = rxSharedPreferences.getObject(
            appPrefsKeyCompanySettings, CompanySetting(), companySettingConverter
        ).asObservable()
        // firstAsSingle turns that stream into the single result the interface asks for.
        return companySettings.firstAsSingle()
    }

    override fun loginWithClientToken(token: String, clientId: String, appVersion: String): Single<LoginResponse> =
        TODO("not implemented")

    override fun processLoginResponse(loginResponse: LoginResponse): Single<LoginResponse> =
        TODO("not implemented")

    override fun getAuthParams(userId: String, refreshToken: String, comanyUrl: String): AuthParams? =
        TODO("not implemented")

    override fun verifyResetPassword(
        verificationCode: String,
        learningSiteUrl: String,
        appVersion: String
    ): Single<VerifyResetPasswordResponse> =
        TODO("not implemented")

    override fun setUserId(userId: String) {
        // Overwrites any earlier id under the user-id key.
        rxSharedPreferences.getString(appPrefsKeyUserId).set(userId)
    }

    override fun requestMailJob(
        username: String,
        email: String,
        password: String,
        appVersion: String
    ): Single<MailJobResponse> =
        TODO("not implemented")

    override fun resetPasswordWithCode(
        learningSiteUrl: String,
        password: String,
        verificationCode: String,
        appVersion: String
    ): Single<LoginResponse> =
        TODO("not implemented")

    /**
     * The two keys name where values live in shared preferences; changing either string leaves
     * values saved under the old key unread.
     */
    companion object {
        private const val appPrefsKeyCompanySettings = "Pref:com.caltavik.COMPANY_SETTINGS"
        private const val appPrefsKeyUserId = "Pref:com.caltavik.USER_ID"
    }
}
