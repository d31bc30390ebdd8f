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
import t60.o_2
import t60.v_2
import z60.b_2

class ProfileRepositoryImpl constructor(
    private val learnerProfileDao: LearnerProfileDao,
    private val learnerDao: LearnerAccountDao
) : DataBag(),
    ProfileRepository {
    override fun isProfileEditEnabled(): v_2<Boolean> {
        TODO("not implemented")
    }

    override fun saveProfile(profileEditVo: ProfileEditVo): o_2<ProfileEditVo> {
        TODO("not implemented")
    }

    override fun fetchPage(query: String, pos: Int, pageSize: Int): ApiResponse {
        TODO("Not yet implemented")
    }

    override fun observeLearnerProfile(): o_2<Pair<LearnerAccount, LearnerProfile>> {
        // Sources must stay in this order to match AccountProfileCombiner's parameters: profile
        // stream first, account second. The account lookup goes through toObservable before being
        // combined.
        return o_2.combineLatest(
            learnerProfileDao.streamLearnerProfile(),
            learnerDao.getLearnerAccount().toObservable(),
            AccountProfileCombiner()
        )
    }

    override fun uploadProfilePic(photoFile: File): o_2<UserProfilePicResponse> {
        TODO("not implemented")
    }

    override fun changePassword(
        oldPassword: String,
        newPassword: String
    ): o_2<Any> {
        TODO("not implemented")
    }

    override fun sendFeedback(
        isAnon: Boolean,
        username: String,
        feedbackText: String
    ): o_2<Any> {
        TODO("not implemented")
    }

    override suspend fun fetchProfileByUsername(username: String): ApiResponse {
        TODO("Not yet implemented")
    }

    override suspend fun refreshProfile(): ApiResponse {
        TODO("Not yet implemented")
    }

    /**
     * Takes profile then account, the order the sources are passed in. It returns them swapped so
     * the pair is account first, as observeLearnerProfile declares.
     */
    class AccountProfileCombiner : b_2<LearnerProfile, LearnerAccount, Pair<LearnerAccount, LearnerProfile>> {
        override fun apply(
            learnerProfile: LearnerProfile,
            learnerAccount: LearnerAccount
        ): Pair<LearnerAccount, LearnerProfile> {
            return Pair(learnerAccount, learnerProfile)
        }
    }
}
