/*
 * Forwards every ESignRemoteDataSource call unchanged to the wrapped instance, keeping the
 * argument order and returning its Single as is.
 */
package app.esign.data

import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import com.caltavik.android.vos.entity.ESignVo
import io.reactivex.Single

/**
 * The wrapped source handles all three calls; this class adds no caching, threading or error
 * handling of its own, so behaviour comes entirely from the delegate.
 */
class ESignRemoteDataSourceWrapper(
    private val eSignRemoteDataSource: ESignRemoteDataSource
) : ESignRemoteDataSource {
    override fun validateESign(
        reAuthChallenge: String,
        eSignVo: ESignVo
    ): Single<ValidateESignResponse> = eSignRemoteDataSource.validateESign(reAuthChallenge, eSignVo)

    override fun createESignTransaction(entityId: String): Single<CreateESignTransactionResponse> =
        eSignRemoteDataSource.createESignTransaction(entityId)

    override fun reAuthVerifyCreds(
        transactionId: String,
        redirectUrl: String,
        password: String
    ): Single<ReAuthVerifyCredsResponse> =
        eSignRemoteDataSource.reAuthVerifyCreds(transactionId, redirectUrl, password)
}
