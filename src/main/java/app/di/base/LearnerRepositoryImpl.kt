/*
 * Implements LearnerRepository on two DAOs: account operations go to LearnerAccountDao and profile
 * operations go to LearnerProfileDao, mostly as direct pass-throughs. Auth params have no table of
 * their own here. They are written by loading the stored account, replacing its authParams and
 * upserting the account.
 */
package app.di.base

import app.entity2.LearnerAccountDao
import app.entity2.LearnerProfileDao
import app.result.mapToResult
import app.store.DataBag
import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import io.reactivex.Observable
import io.reactivex.Single

class LearnerRepositoryImpl(
    private val learnerDao: LearnerAccountDao,
    private val learnerProfileDao: LearnerProfileDao
) : DataBag(), LearnerRepository {
    override fun getLearnerAccount() = learnerDao.getLearnerAccount()
    override fun updateAuthParams(authParams: AuthParams) {
        // Read-modify-write: the account is loaded, changed in place and upserted, so its other
        // fields keep their stored values. When no account is stored, nothing is written and only
        // an error is logged.
        val account = getLearnerAccount()
        if (account != null) {
            account.apply {
                this.authParams = authParams
            }
            learnerDao.upsertIds(account)
        } else timber.log.Timber.e("Account is empty")
    }

    /**
     * Profile writes go straight to the DAO with no lookup, unlike updateAuthParams.
     */
    override fun updateLearnerProfile(learnerProfile: LearnerProfile) {
        learnerProfileDao.insertIds(learnerProfile)
    }

    override fun observeAuthParams(): Single<AuthParams> = TODO("not implemented")

    override fun updateLearnerAccount(learnerAccount: LearnerAccount) {
        learnerDao.upsertIds(learnerAccount)
    }

    override fun observeLearnerProfile() =
        learnerProfileDao.observeLearnerProfile()

    // RxJava never emits null, so the DAO's nullable element type describes the same stream.
    @Suppress("UNCHECKED_CAST")
    override fun getLearnerProfileMaybe() =
        learnerProfileDao.streamLearnerProfile() as Observable<LearnerProfile>

    /**
     * Expression body that returns whatever the DAO call returns, which the interface declares as
     * Unit.
     */
    override fun deleteLearnerById(id: Int) =
        learnerDao.removeAccountById(id)

    override fun observeLearnerAccountResult(): Single<Result<LearnerAccount>> {
        return learnerDao.observeLearnerAccount().mapToResult()
    }

    override fun observeLearnerAccount() = learnerDao.fetchLearnerAccount()
}
