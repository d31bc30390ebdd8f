package app.di.base

import com.caltavik.android.core.beans.Result
import com.caltavik.android.database.entities.user.AuthParams
import com.caltavik.android.database.entities.user.LearnerAccount
import com.caltavik.android.database.entities.user.LearnerProfile
import t60.h_2
import t60.o_2
import t60.v_2

/**
 * Storage of the learner account and profile; LearnerRepositoryImpl uses the DAOs, and
 * LearnerRepositoryDelegate forwards to another instance.
 */
interface LearnerRepository {
    /**
     * Nullable; callers must handle having no stored account.
     */
    fun getLearnerAccount(): LearnerAccount?
    fun updateAuthParams(authParams: AuthParams)
    fun updateLearnerProfile(learnerProfile: LearnerProfile)
    fun observeAuthParams(): v_2<AuthParams>
    fun updateLearnerAccount(learnerAccount: LearnerAccount)
    fun observeLearnerProfile(): v_2<LearnerProfile>
    fun getLearnerProfileMaybe(): o_2<LearnerProfile>
    fun deleteLearnerById(id: Int)
    fun observeLearnerAccountResult(): v_2<Result<LearnerAccount>>
    fun observeLearnerAccount(): h_2<LearnerAccount>
}
