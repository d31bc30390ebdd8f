package app.api

import com.caltavik.android.beans.request.esign.CreateESignTransactionRequest
import com.caltavik.android.beans.request.esign.ReAuthVerifyCredsRequest
import com.caltavik.android.beans.request.esign.ValidateESignRequest
import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import pb0.a_2
import pb0.o_2
import pb0.s_2
import io.reactivex.Single

/**
 * Every endpoint takes the company host as companyUrl, so calls are not tied to one fixed host.
 */
interface ESignApi {

    /**
     * Creates the re-auth transaction that validateESign later checks and updates.
     */
    @o_2("https://{companyUrl}/mapi/v24/eSign/createReauthTransaction ")
    fun createReauthTransaction(
        @s_2("companyUrl") companyUrl: String,
        @a_2 createESignTransactionRequest: CreateESignTransactionRequest
    ): Single<CreateESignTransactionResponse>

    @o_2("https://{companyUrl}/mapi/v24/eSign/validateAndUpdateStatus")
    fun validateESign(
        @s_2("companyUrl") companyUrl: String,
        @a_2 validateESignRequest: ValidateESignRequest
    ): Single<ValidateESignResponse>

    /**
     * This path has no version segment, unlike the other two endpoints.
     */
    @o_2("https://{companyUrl}/mapi/re-auth-verify/creds")
    fun reAuthVerifyCreds(
        @s_2("companyUrl") companyUrl: String,
        @a_2 reAuthVerifyCredsRequest: ReAuthVerifyCredsRequest
    ): Single<ReAuthVerifyCredsResponse>

}
