package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.user.LearnerProfile
import io.reactivex.Observable
import io.reactivex.Single

interface LearnerProfileDao : BaseDao<LearnerProfile> {
    fun observeLearnerProfile(): Single<LearnerProfile>
    /**
     * The stream may emit null, unlike observeLearnerProfile.
     */
    fun streamLearnerProfile(): Observable<LearnerProfile?>
}
