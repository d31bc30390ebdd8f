package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.user.LearnerProfile
import t60.o_2
import t60.v_2

interface LearnerProfileDao : BaseDao<LearnerProfile> {
    fun observeLearnerProfile(): v_2<LearnerProfile>
    /**
     * The stream may emit null, unlike observeLearnerProfile.
     */
    fun streamLearnerProfile(): o_2<LearnerProfile?>
}
