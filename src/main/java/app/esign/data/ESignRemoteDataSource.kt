/*
 * Declares three remote e-sign calls, each returning an RxJava Single with one response. They
 * cover validating a signature against a re-auth challenge, opening a transaction for an entity,
 * and verifying a password within a transaction.
 */
package app.esign.data

import com.caltavik.android.beans.responses.esign.CreateESignTransactionResponse
import com.caltavik.android.beans.responses.esign.ReAuthVerifyCredsResponse
import com.caltavik.android.beans.responses.esign.ValidateESignResponse
import com.caltavik.android.vos.entity.ESignVo
import io.reactivex.Single

interface ESignRemoteDataSource {

    fun validateESign(
        reAuthChallenge: String,
        eSignVo: ESignVo
    ): Single<ValidateESignResponse>

    fun createESignTransaction(
        entityId: String
    ): Single<CreateESignTransactionResponse>

    fun reAuthVerifyCreds(
        transactionId: String,
        redirectUrl: String,
        password: String
    ): Single<ReAuthVerifyCredsResponse>
}
