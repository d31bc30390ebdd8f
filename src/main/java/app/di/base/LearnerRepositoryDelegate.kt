package app.di.base

import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import t60.h_2
import t60.o_2
import t60.v_2

/**
 * Forwards every call to learnerLocalDataSource except observeAuthParams, which is built here from
 * observeLearnerAccount.
 */
class LearnerRepositoryDelegate(private val learnerLocalDataSource: LearnerRepository) :
    LearnerRepository {

    override fun getLearnerAccount(): LearnerAccount? = learnerLocalDataSource.getLearnerAccount()

    override fun updateAuthParams(authParams: AuthParams) {
        learnerLocalDataSource.updateAuthParams(authParams)
    }

    override fun updateLearnerProfile(learnerProfile: LearnerProfile) {
        learnerLocalDataSource.updateLearnerProfile(learnerProfile)
    }

    /**
     * Not forwarded: built with v_2.e, where the callback given to observeLearnerAccount().g
     * passes each account's authParams to the emitter. The wrapped source's own observeAuthParams
     * is never called.
     */
    override fun observeAuthParams(): v_2<AuthParams> {
        return v_2.e<AuthParams> { emitter ->
            observeLearnerAccount().g { account ->
                emitter.a(account.authParams)
            }
        }
    }

    override fun updateLearnerAccount(learnerAccount: LearnerAccount) {
        learnerLocalDataSource.updateLearnerAccount(learnerAccount)
    }

    override fun observeLearnerProfile(): v_2<LearnerProfile> =
        learnerLocalDataSource.observeLearnerProfile()

    override fun getLearnerProfileMaybe(): o_2<LearnerProfile> =
        learnerLocalDataSource.getLearnerProfileMaybe()

    override fun deleteLearnerById(id: Int) =
        learnerLocalDataSource.deleteLearnerById(id)


    override fun observeLearnerAccountResult(): v_2<Result<LearnerAccount>> =
        learnerLocalDataSource.observeLearnerAccountResult()

    override fun observeLearnerAccount(): h_2<LearnerAccount> =
        learnerLocalDataSource.observeLearnerAccount()
}
