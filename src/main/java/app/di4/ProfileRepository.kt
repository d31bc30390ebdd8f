package app.di4

import com.caltavik.android.beans.responses.profile.UserProfilePicResponse
import com.caltavik.android.core.beans.ApiResponse
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import com.caltavik.android.vos.profile.ProfileEditVo
import java.io.File
import t60.o_2
import t60.v_2

interface ProfileRepository {

    fun isProfileEditEnabled(): v_2<Boolean>
    fun saveProfile(profileEditVo: ProfileEditVo): o_2<ProfileEditVo>
    /**
     * Callers using named arguments through this interface must write putUsername; the
     * implementation's name applies only on that type.
     */
    suspend fun fetchProfileByUsername(putUsername: String): ApiResponse
    fun fetchPage(query: String, pos: Int, pageSize: Int): ApiResponse
    suspend fun refreshProfile(): ApiResponse

    /**
     * Each emission carries account and profile together, account first.
     */
    fun observeLearnerProfile(): o_2<Pair<LearnerAccount, LearnerProfile>>

    fun uploadProfilePic(photoFile: File): o_2<UserProfilePicResponse>

    fun changePassword(oldPassword: String, newPassword: String): o_2<Any>

    fun sendFeedback(isAnon: Boolean, username: String, feedbackText: String): o_2<Any>
}
