/*
 * Mirrors learner profile data between a remote profile source and local learner storage, and
 * serves as a ProfileRepository itself. Most methods pass straight to the remote source.
 * saveProfile and observeLearnerProfile also write the results into the local profile and account.
 * observeLearnerProfile builds a NetworkBoundResource: the local account and profile stream out of
 * the database, and the network fetch waits on company settings and the remote profile. Merged
 * server fields are then written back locally, and each Resource is reduced to its data.
 */
package app.di4

import com.caltavik.android.beans.responses.login.CompanySetting
import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.profile.ProfileEditVo
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.di.base.LearnerRepository
import login.LoginApi
import app.result.NetworkBoundResource
import app.result.Resource
import app.reviewer.di.firstAsSingle
import app.session.AppSessionStore
import java.io.File

class ProfileRepository2(
    private var profileRemoteDataSource: ProfileRepository,
    private var learnerLocalDataSource: LearnerRepository ,
    private var loginDataSource  : LoginApi,
    private val userContext: AppSessionStore
) : ProfileRepository {

    override fun isProfileEditEnabled(): Single<Boolean> {
        return profileRemoteDataSource.isProfileEditEnabled();
    }

    /**
     * The remote save runs first. Then the first stored profile is paired with the returned form,
     * so nothing is written locally unless the remote save emits.
     */
    override fun saveProfile(profileEditVo: ProfileEditVo): Observable<ProfileEditVo> {
       return profileRemoteDataSource.saveProfile(profileEditVo)
           .flatMap { profileEditVo->
               learnerLocalDataSource.getLearnerProfileMaybe().take(1)
                   .map { learnerProfile -> Pair(profileEditVo, learnerProfile) }
           }.flatMap {

            // The local update happens inside create. It runs once per subscription, and the
            // returned form is emitted only after updateLearnerProfile returns.
            Observable.create { observableEmitter:ObservableEmitter<ProfileEditVo> ->
                val fetchedProfile : ProfileEditVo = it.first
                val learnerProfile : LearnerProfile =it.second


                // A missing pic or name field becomes an empty string rather than keeping the old
                // stored value.
                learnerProfile.profilePic = fetchedProfile.getPicProfileField()?.value?:""
                learnerProfile.name = fetchedProfile.getNameProfileField()?.value?:""
                // These fields come from the method's profileEditVo argument, not from the form
                // the server returned. Pic and name are dropped because the two lines above
                // already store them as separate properties.
                learnerProfile.profileFields = profileEditVo.profileFields.filter {
                    profileFields->
                    profileFields.shortKey != "pic"
                            && profileFields.shortKey != "name"
                }


                // Manager fields are also taken from the submitted form.
                learnerProfile.managerFields = profileEditVo.managerFields
                learnerLocalDataSource.updateLearnerProfile(learnerProfile)
                observableEmitter.onNext(fetchedProfile)
                observableEmitter.onComplete()

            }

        }
    }

    override fun fetchPage(query: String, page: Int, pageSize: Int): ApiResponse {
        return profileRemoteDataSource.fetchPage(query, page, pageSize);
    }

    override fun observeLearnerProfile(): Observable<Pair<LearnerAccount, LearnerProfile>> {
        // Each subscription creates a new NetworkBoundResource bound to its emitter. That object
        // decides when to emit database data and when to fetch and save.
        val observable = Observable.create { emitter: ObservableEmitter<Resource<Pair<LearnerAccount, LearnerProfile>>> ->
            object : NetworkBoundResource<Pair<LearnerAccount, LearnerProfile>, Pair<LearnerAccount, LearnerProfile>>(emitter) {
                override fun loadFromDb(): Observable<Pair<LearnerAccount, LearnerProfile>> {
                    return combineLearnerData()
                }

                override fun fetchFromNetwork(): Single<Pair<LearnerAccount, LearnerProfile>> {
                    // The zip waits for both requests, which run on io threads, and keeps only the
                    // profile pair. The company settings fetch must still succeed, or the whole
                    // fetch fails.
                    return Single.zip(
                        loginDataSource
                            .fetchCompanySettings(userContext.refreshCompanyUrl())
                            .subscribeOn(Schedulers.io()),
                        profileRemoteDataSource.observeLearnerProfile().subscribeOn(Schedulers.io()).firstAsSingle(),
                        { _: CompanySetting, profileResponse: Pair<LearnerAccount, LearnerProfile> ->profileResponse })
                }

                // Passes the pair through unchanged as a new Pair with the same account and
                // profile.
                override fun getMapper(): Function<Pair<LearnerAccount, LearnerProfile>, Pair<LearnerAccount, LearnerProfile>> {
                    return Function { profileResponse: Pair<LearnerAccount, LearnerProfile> ->
                        val account : LearnerAccount = profileResponse.first
                        val profile : LearnerProfile = profileResponse.second
                        Pair(account, profile)
                    }
                }

                override fun saveRemoteResult(data: Pair<LearnerAccount, LearnerProfile>): Single<Pair<LearnerAccount, LearnerProfile>> {
                    val accountFromServer = data.first
                    val profileFromServer : LearnerProfile = data.second


                    // Reads the current local profile and account once each. Only chosen server
                    // fields are layered onto them, and all other stored fields are kept.
                    return Single.zip(
                        learnerLocalDataSource.getLearnerProfileMaybe().firstAsSingle(),
                        learnerLocalDataSource.observeLearnerAccount().firstAsSingle(),
                       { t:LearnerProfile, u:LearnerAccount -> Pair(t,u) } )
                        .map {

                            val accountFromDatabase:LearnerAccount = it.second
                            val profileFromDatabase :LearnerProfile = it.first


                            /* Return updated values for LearnerAccount */
                            val updatedAccount = accountFromDatabase.copy(
                                accountState = accountFromServer.accountState,
                                roles = accountFromServer.roles,
                                kScore = accountFromServer.kScore,
                                permissions = accountFromServer.permissions
                            )

                            // Name, picture, certifications and dashboard settings come from the
                            // server. Profile and manager fields are set after the copy, on the
                            // following lines.
                            val updatedProfile = profileFromDatabase.copy(
                                name = profileFromServer.name,
                                profilePic = profileFromServer.profilePic,
                                certifications = profileFromServer.certifications,
                                dashboardPageSettings = profileFromServer.dashboardPageSettings
                            )
                            updatedProfile.profileFields = profileFromServer.profileFields
                            updatedProfile.managerFields = profileFromServer.managerFields

                            // This pair is ordered profile then account. The next step swaps it
                            // back to the account-first order the resource type expects.
                            return@map Pair(updatedProfile, updatedAccount)
                        }
                        .flatMap {

                            // Both updates are called directly before the Single is built, so they
                            // finish before the result is emitted.
                            learnerLocalDataSource.updateLearnerProfile(it.first);
                            learnerLocalDataSource.updateLearnerAccount(it.second);
                            return@flatMap Single.just(Pair(it.second, it.first));
                        }


                }
            }
        }
        // The Resource wrapper is dropped, so subscribers do not see loading or error states.
        return observable.map { resource ->
            resource.data
        }

    }

    override fun uploadProfilePic(photoFile: File): Observable<UserProfilePicResponse> {
        return profileRemoteDataSource.uploadProfilePic(photoFile)
    }

    override fun changePassword(oldPassword: String, newPassword: String): Observable<Any> {
        return profileRemoteDataSource.changePassword(oldPassword, newPassword)
    }

    override fun sendFeedback(isAddUser: Boolean, username: String, feedbackText: String): Observable<Any> {
        return profileRemoteDataSource.sendFeedback(isAddUser, username, feedbackText)
    }

    override suspend  fun fetchProfileByUsername(username: String): ApiResponse {
        return profileRemoteDataSource.fetchProfileByUsername(username);
    }

    override suspend fun refreshProfile(): ApiResponse {
        return profileRemoteDataSource.refreshProfile();
    }


    /**
     * Emits a new pair each time either the stored account or the stored profile changes, once
     * both have emitted at least once.
     */
    private fun combineLearnerData(): Observable<Pair<LearnerAccount, LearnerProfile>> {
        return Observable.combineLatest(
            learnerLocalDataSource.observeLearnerAccount().toObservable(),
            learnerLocalDataSource.getLearnerProfileMaybe(),
           { accountFromDatabase: LearnerAccount, profileFromDatabase: LearnerProfile ->Pair(accountFromDatabase, profileFromDatabase) })
    }

}
