/*
 * Declares the learner profile operations, most of them returning RxJava streams, some as suspend
 * functions and one as a plain value. Account and profile are read together as one pair, and
 * getLearnerAccountWithProfile forwards to observeLearnerProfile unless an implementation
 * overrides it.
 */
package app.di4

import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.profile.ProfileEditVo
import java.io.File
import io.reactivex.Observable
import io.reactivex.Single

interface ProfileRepository {

    fun isProfileEditEnabled(): Single<Boolean>
    fun saveProfile(profileEditVo: ProfileEditVo): Observable<ProfileEditVo>
    suspend fun fetchProfileByUsername(putUsername: String): ApiResponse
    /**
     * Not a suspend function and not a stream, so the ApiResponse comes back directly to the
     * calling thread.
     */
    fun fetchPage(query: String, pos: Int, pageSize: Int): ApiResponse
    suspend fun refreshProfile(): ApiResponse

    /**
     * The pair type fixes the order: account first, profile second.
     */
    fun observeLearnerProfile(): Observable<Pair<LearnerAccount, LearnerProfile>>

    /** The same account and profile pairs, under the name the feedback screen reads its picture from. */
    fun getLearnerAccountWithProfile(): Observable<Pair<LearnerAccount, LearnerProfile>> = observeLearnerProfile()

    fun uploadProfilePic(photoFile: File): Observable<UserProfilePicResponse>

    fun changePassword(oldPassword: String, newPassword: String): Observable<Any>

    fun sendFeedback(isAnon: Boolean, username: String, feedbackText: String): Observable<Any>
}
