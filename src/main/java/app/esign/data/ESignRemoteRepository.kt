/*
 * Builds e-sign requests from stored company settings and the signed-in account, and sends them
 * through ESignApi. Each public call first reads company settings from RxSharedPreferences as a
 * Single. Inside flatMap it then assembles a request and passes it with the settings' url to the
 * API. No request is built or sent until settings are read. Validation and transaction creation
 * add orgId and cname from settings and learnerId from AppSessionStore. Credential verification
 * sends only its own arguments.
 */
package app.esign.data

import app.api.ESignApi
import app.reviewer.di.firstAsSingle
import app.serialization.CompanySettingSerializer
import app.session.AppSessionStore
import app.store.DataBag
import com.caltavik.android.beans.request.esign.CreateESignTransactionRequest
import com.caltavik.android.beans.request.esign.ReAuthVerifyCredsRequest
import com.caltavik.android.beans.request.esign.ValidateESignRequest
import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.vos.entity.ESignVo
import com.f2prateek.rx.preferences2.RxSharedPreferences
import io.reactivex.Single

class ESignRemoteRepository(
    private val eSignApi: ESignApi,
    private val rxSharedPreferences: RxSharedPreferences,
    private val companySettingConverter: CompanySettingSerializer,
    private val userContext: AppSessionStore
) : DataBag(),
    ESignRemoteDataSource {

    /**
     * Reads the serialized CompanySetting under a fixed preference key. When nothing is stored,
     * the library falls back to a fresh CompanySetting(), so url, orgId and cname may be that
     * default object's values.
     */
    private fun fetchCompanySettings(): Single<CompanySetting> {
        val companySettings =
            rxSharedPreferences.getObject(
                "Pref:com.caltavik.COMPANY_SETTINGS",
                CompanySetting(),
                companySettingConverter
            )
        return companySettings.asObservable().firstAsSingle()
    }

    override fun validateESign(
        reAuthChallenge: String,
        eSignVo: ESignVo
    ): Single<ValidateESignResponse> {
        // userContext.account is read inside the lambda, so learnerId reflects the session when
        // settings emit, not when validateESign was called. The request arguments are positional
        // and must keep the order of ValidateESignRequest's constructor.
        return fetchCompanySettings().flatMap { settings ->
            val validateESignRequest =
                ValidateESignRequest(
                    settings.orgId,
                    settings.cname,
                    eSignVo.entityId,
                    userContext.account.learnerId,
                    reAuthChallenge,
                    eSignVo.transactionId,
                    eSignVo.learnerName,
                    eSignVo.entityVersion,
                    eSignVo.reattemptVersion,
                    eSignVo.moduleName
                )
            // The url from the same settings emission goes with the request, so endpoint and org
            // fields always come from one snapshot.
            eSignApi.validateESign(settings.url, validateESignRequest)
        }
    }

    override fun createESignTransaction(entityId: String): Single<CreateESignTransactionResponse> {
        return fetchCompanySettings().flatMap { settings ->
            val esignTransactionRequest =
                CreateESignTransactionRequest(
                    settings.orgId,
                    settings.cname,
                    entityId,
                    userContext.account.learnerId
                )
            // The request is sent through createReauthTransaction, which keeps the same
            // settings-then-request order as validation.
            eSignApi.createReauthTransaction(settings.url, esignTransactionRequest)
        }
    }

    override fun reAuthVerifyCreds(
        transactionId: String,
        redirectUrl: String,
        password: String
    ): Single<ReAuthVerifyCredsResponse> {
        // Settings supply only the url here. The request carries the caller's transactionId,
        // redirectUrl and password with no org, company or learner fields.
        return fetchCompanySettings().flatMap { settings ->
            val reAuthVerifyCredsRequest =
                ReAuthVerifyCredsRequest(transactionId, redirectUrl, password)
            eSignApi.reAuthVerifyCreds(settings.url, reAuthVerifyCredsRequest)
        }
    }
}
