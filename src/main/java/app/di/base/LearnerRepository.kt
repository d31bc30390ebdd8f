/*
 * Declares the learner data operations: a synchronous account read, writes for the account, auth
 * params and profile, deletion by id, and RxJava streams of the account, profile and auth params.
 * LearnerRepositoryImpl backs it with DAOs, and LearnerRepositoryDelegate forwards to another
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

interface LearnerRepository {
    fun getLearnerAccount(): LearnerAccount?
    fun updateAuthParams(authParams: AuthParams)
    fun updateLearnerProfile(learnerProfile: LearnerProfile)
    fun observeAuthParams(): Single<AuthParams>
    fun updateLearnerAccount(learnerAccount: LearnerAccount)
    fun observeLearnerProfile(): Single<LearnerProfile>
    fun getLearnerProfileMaybe(): Observable<LearnerProfile>
    fun deleteLearnerById(id: Int)
    fun observeLearnerAccountResult(): Single<Result<LearnerAccount>>
    fun observeLearnerAccount(): Flowable<LearnerAccount>
}
