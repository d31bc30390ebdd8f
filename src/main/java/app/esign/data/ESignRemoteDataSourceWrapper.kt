package app.esign.data

import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import com.caltavik.android.vos.entity.ESignVo
import t60.v_2

/**
 * Forwards each call with its arguments unchanged to the wrapped source, adding no caching,
 * retries or error handling of its own.
 */
class ESignRemoteDataSourceWrapper(
    private val eSignRemoteDataSource: ESignRemoteDataSource
) : ESignRemoteDataSource {
    override fun validateESign(
        reAuthChallenge: String,
        eSignVo: ESignVo
    ): v_2<ValidateESignResponse> = eSignRemoteDataSource.validateESign(reAuthChallenge, eSignVo)

    override fun createESignTransaction(entityId: String): v_2<CreateESignTransactionResponse> =
        eSignRemoteDataSource.createESignTransaction(entityId)

    override fun reAuthVerifyCreds(
        transactionId: String,
        redirectUrl: String,
        password: String
    ): v_2<ReAuthVerifyCredsResponse> =
        eSignRemoteDataSource.reAuthVerifyCreds(transactionId, redirectUrl, password)
}
