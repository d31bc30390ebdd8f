package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.user.LearnerProfile
import io.reactivex.Observable
import io.reactivex.Single

interface LearnerProfileDao : BaseDao<LearnerProfile> {
    fun observeLearnerProfile(): Single<LearnerProfile>
    /**
     * Emits the stored profile each time the table changes; nothing while no profile is stored.
     */
    fun streamLearnerProfile(): Observable<LearnerProfile>
}
