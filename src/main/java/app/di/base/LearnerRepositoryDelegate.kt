/*
 * Wraps another LearnerRepository and forwards every call to it except observeAuthParams, which
 * builds auth params from the wrapped account stream. It holds no state beyond the wrapped
 * instance.
 */
package app.di.base

import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The field is typed as the interface, so any implementation can be wrapped, such as
 * LearnerRepositoryImpl.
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
     * Not forwarded: built with Single.create, where the callback given to observeLearnerAccount().subscribe
     * passes each account's authParams to the emitter. The wrapped source's own observeAuthParams
     * is never called.
     */
    override fun observeAuthParams(): Single<AuthParams> {
        // Only the first account matters because a Single emits once. tryOnError drops an error
        // that arrives after the Single has finished, so it does not reach the global RxJava error
        // handler. If the account stream completes without an account, nothing is emitted and the
        // Single stays pending.
        return Single.create<AuthParams> { emitter ->
            val disposable = observeLearnerAccount().subscribe({ account ->
                emitter.onSuccess(account.authParams)
            }, { error -> emitter.tryOnError(error) })
            // Ties the inner subscription to the Single, so the account stream is cancelled when
            // the Single is disposed or when it succeeds.
            emitter.setDisposable(disposable)
        }
    }

    override fun updateLearnerAccount(learnerAccount: LearnerAccount) {
        learnerLocalDataSource.updateLearnerAccount(learnerAccount)
    }

    override fun observeLearnerProfile(): Single<LearnerProfile> =
        learnerLocalDataSource.observeLearnerProfile()

    override fun getLearnerProfileMaybe(): Observable<LearnerProfile> =
        learnerLocalDataSource.getLearnerProfileMaybe()

    override fun deleteLearnerById(id: Int) =
        learnerLocalDataSource.deleteLearnerById(id)


    override fun observeLearnerAccountResult(): Single<Result<LearnerAccount>> =
        learnerLocalDataSource.observeLearnerAccountResult()

    override fun observeLearnerAccount(): Flowable<LearnerAccount> =
        learnerLocalDataSource.observeLearnerAccount()
}
