/*
 * Backs the profile repository with two local DAOs, one for the learner profile and one for the
 * learner account. Account and profile are read together through observeLearnerProfile, which
 * merges the two DAO sources with RxJava combineLatest. The nested combiner turns each latest pair
 * of values into a Pair with the account first.
 */
package app.di4

import app.entity2.LearnerAccountDao
import app.entity2.LearnerProfileDao
import app.store.DataBag
import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.profile.ProfileEditVo
import java.io.File
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ProfileRepositoryImpl constructor(
    private val learnerProfileDao: LearnerProfileDao,
    private val learnerDao: LearnerAccountDao
) : DataBag(),
    ProfileRepository {
    override fun isProfileEditEnabled(): Single<Boolean> {
        TODO("not implemented")
    }

    override fun saveProfile(profileEditVo: ProfileEditVo): Observable<ProfileEditVo> {
        TODO("not implemented")
    }

    override fun fetchPage(query: String, pos: Int, pageSize: Int): ApiResponse {
        TODO("Not yet implemented")
    }

    override fun observeLearnerProfile(): Observable<Pair<LearnerAccount, LearnerProfile>> {
        // combineLatest emits nothing until both the profile stream and the converted account
        // source have produced a value. After that it emits a fresh pair each time either source
        // emits, reusing the other's latest value, and an error from either source ends the result
        // with that error.
        return Observable.combineLatest(
            learnerProfileDao.streamLearnerProfile(),
            learnerDao.fetchLearnerAccount().toObservable(),
            AccountProfileCombiner()
        )
    }

    override fun uploadProfilePic(photoFile: File): Observable<UserProfilePicResponse> {
        TODO("not implemented")
    }

    override fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Observable<Any> {
        TODO("not implemented")
    }

    override fun sendFeedback(
        isAnon: Boolean,
        username: String,
        feedbackText: String
    ): Observable<Any> {
        TODO("not implemented")
    }

    override suspend fun fetchProfileByUsername(username: String): ApiResponse {
        TODO("Not yet implemented")
    }

    override suspend fun refreshProfile(): ApiResponse {
        TODO("Not yet implemented")
    }

    /**
     * The argument order must match the source order given to combineLatest, profile then account,
     * while the returned pair puts the account first.
     */
    class AccountProfileCombiner : BiFunction<LearnerProfile, LearnerAccount, Pair<LearnerAccount, LearnerProfile>> {
        override fun apply(
            learnerProfile: LearnerProfile,
            learnerAccount: LearnerAccount
        ): Pair<LearnerAccount, LearnerProfile> {
            return Pair(learnerAccount, learnerProfile)
        }
    }
}
