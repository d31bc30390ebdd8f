/*
 * Declares Retrofit POST calls for the re-authentication and e-sign flow, each taking a host as
 * the companyUrl path value and a JSON body, and each returning a Single that emits one response
 * or an error.
 */
package app.api

import com.caltavik.android.beans.request.esign.CreateESignTransactionRequest
import com.caltavik.android.beans.request.esign.ReAuthVerifyCredsRequest
import com.caltavik.android.beans.request.esign.ValidateESignRequest
import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path
import io.reactivex.Single

interface ESignApi {

    /**
     * The host comes from the companyUrl argument, so one interface instance can call any
     * company's server regardless of the Retrofit base URL.
     */
    @POST("https://{companyUrl}/mapi/v24/eSign/createReauthTransaction ")
    fun createReauthTransaction(
        @Path("companyUrl") companyUrl: String,
        @Body createESignTransactionRequest: CreateESignTransactionRequest
    ): Single<CreateESignTransactionResponse>

    @POST("https://{companyUrl}/mapi/v24/eSign/validateAndUpdateStatus")
    fun validateESign(
        @Path("companyUrl") companyUrl: String,
        @Body validateESignRequest: ValidateESignRequest
    ): Single<ValidateESignResponse>

    /**
     * Unlike the two calls above, this path has no v24 version segment.
     */
    @POST("https://{companyUrl}/mapi/re-auth-verify/creds")
    fun reAuthVerifyCreds(
        @Path("companyUrl") companyUrl: String,
        @Body reAuthVerifyCredsRequest: ReAuthVerifyCredsRequest
    ): Single<ReAuthVerifyCredsResponse>

}
