package app.entity2

import basedao.BaseDao
import com.caltavik.android.database.entities.content.WelbeTraAllData
import com.caltavik.android.database.entities.content.WelbeTraUserData
import com.caltavik.android.database.enums.CompletionState
import com.caltavik.android.database.enums.WelbeTraState
import com.caltavik.android.database.enums.LikeDislikeState
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Most writes are keyed by welbeTraId, while a few batch methods take lists of ids.
 */
interface WelbeTraUserDataDao : BaseDao<WelbeTraUserData> {
    /**
     * Applies one set of states, one percentage and one updatedAt to every id in ids.
     */
    fun updateUserDataStates(ids: List<String>, progress: CompletionState, status: WelbeTraState, completionPercentage: Int, updatedAt: String, isCompleted: Boolean)
    fun updateUserDataTimestamp(courseId: String, lastUpdated: Long)
    fun observeUserDataIds(): Single<List<String>>
    fun observeUserData(welbeTraId: String): Single<List<WelbeTraUserData>>
    /**
     * type may be null here, but in updateUserRecord it is a non-null Int.
     */
    fun updateUserDetails(welbeTraId: String, type: Int?, refEntityid: String?, refEntityType: String, updatedAt: String, cardDetailVersion: String, nsq: String, nplSeqId: String, preference: Long)
    fun getUserData(dataset: String): List<WelbeTraUserData>
    fun updateUserCompletion(welbeTraId: String, completionPercentage: Int, updatedAt: String, fileExtension: String, publicMsHost: String, fileId: String, isCompleted: CompletionState, preference: Long)
    fun updateUserLike(welbeTraId: String, type: Boolean, likeDislikeState: Int, updatedAt: String, fileExtension: String, cardDetailVersion: String, cardDetailId: String, lastUpdated: Long): Int
    fun updateUserNote(cno: String, notes: String)
    /**
     * Returns a plain Int count, not a stream.
     */
    fun countUserDataMatches(datasetId: String, state: Int, progress: String, lastUpdated: Long, examples: String): Int
    fun observeAllData(courseId: List<String>): Single<List<WelbeTraAllData>>
    /**
     * replaceUserData takes a list, persistUserData writes one row, and upsertUserDataAsync writes
     * one row and returns Completable.
     */
    fun replaceUserData(userDataList: List<WelbeTraUserData>)
    /**
     * Takes a list of externalIds, while countUserDataRows takes one with otherwise the same
     * arguments.
     */
    fun countUpdatedUserData(externalId: List<String>, createdAt: String, contentLengthBytes: Long, updatedAt: String, isCurrent: Boolean): Int
    fun getUserDataIds(externalId: String, lastUpdated: Long, state: String): List<String>
    fun getIdsForDeletion(entityId: String, startTime: Long): List<String>
    /**
     * Every id in ids gets the same timeInMillis.
     */
    fun touchUserData(ids: List<String>, timeInMillis: Long)
    fun updateUserProgress(welbeTraId: String, completionPercentage: Int, isCompleted: String, completionState: Long)
    /**
     * The enum arguments here are lastUpdated as WelbeTraState and state as CompletionState;
     * keep that order.
     */
    fun updateUserStatus(welbeTraId: String, progress: Int, status: String, updatedAt: String, isCompleted: String, lastUpdated: WelbeTraState, state: CompletionState, preference: Long)
    fun countCompletedItems(datasetId: String, state: Int, progress: Long, lastUpdated: WelbeTraState, status: CompletionState): Int
    fun removeUserDataByIds(ids: List<String>)
    fun countUserDataRows(externalId: String, createdAt: String, contentLengthBytes: Long, updatedAt: String, isCurrent: Boolean): Int
    /**
     * publicMsHost is a WelbeTraState and completionPercentage a String, so match the types,
     * not the names.
     */
    fun updateUserStateRecord(welbeTraId: String, isCompleted: Int, completionPercentage: String, status: String, publicMsHost: WelbeTraState, state: CompletionState, lastUpdated: Long)
    fun persistUserData(userData: WelbeTraUserData)
    fun upsertUserDataAsync(userData: WelbeTraUserData): Completable
    fun updateUserRecord(welbeTraId: String, type: Int, refEntityid: String, refEntityType: String, updatedAt: String, nsq: String, preference: Long)
    fun getUserDataByIds(ids: List<String>): List<WelbeTraUserData>
    fun setUserBookmark(welbeTraId: String, answer: Boolean)
    fun updateAnswerStatus(welbeTraId: String, attempted: Boolean)
    fun updateUserScore(welbeTraId: String, grade: Int, comments: String, plId: String, datasetId: String, preference: Long)
    /**
     * updatedAt is a Boolean here, unlike the String updatedAt elsewhere in this DAO, and the call
     * returns Completable.
     */
    fun setUserLikeState(welbeTraId: String, likeDislikeState: LikeDislikeState, updatedAt: Boolean, lastUpdated: Long): Completable
    fun observeAllUserData(externalId: String): Single<List<WelbeTraAllData>>
    /** Marks the rows sent (not dirty), except those changed after [syncStartTime]; returns how many it marked. */
    fun resetDirty(ids: List<String>, syncStartTime: Long): Int
    /**
     * Puts the learner's data of the learning objects (of the embedding object [parentWelbeTraId], if given) back to
     * [state] with the score [progress], as the server asks when it refuses them.
     */
    fun updateUserDataStates(moduleUserDataIds: List<String>, parentWelbeTraId: String?, state: WelbeTraState, progress: Int, startTime: Long?, errorSequencing: Boolean)
}
