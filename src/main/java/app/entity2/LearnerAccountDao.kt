/*
 * Extends BaseDao for LearnerAccount with parameterless reads in three shapes (Single, nullable
 * value, Flowable), vararg insert and update, removal by an Int id and a kScore update.
 */
package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.user.LearnerAccount
import io.reactivex.Flowable
import io.reactivex.Single

interface LearnerAccountDao : BaseDao<LearnerAccount> {
    fun observeLearnerAccount(): Single<LearnerAccount>
    fun getLearnerAccount(): LearnerAccount?
    fun fetchLearnerAccount(): Flowable<LearnerAccount>
    fun removeAccountById(accountId: Int)
    fun insertAccounts(vararg accounts: LearnerAccount): List<Long>
    fun updateAccounts(vararg accounts: LearnerAccount)
    fun updateKScore(kScore: Int)
}
