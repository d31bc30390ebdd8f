package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.user.LearnerAccount
import t60.h_2
import t60.v_2

interface LearnerAccountDao : BaseDao<LearnerAccount> {
    fun observeLearnerAccount(): v_2<LearnerAccount>
    /**
     * Nullable, so callers must handle a missing account.
     */
    fun getLearnerAccount(): LearnerAccount?
    fun fetchLearnerAccount(): h_2<LearnerAccount>
    fun removeAccountById(accountId: Int)
}
