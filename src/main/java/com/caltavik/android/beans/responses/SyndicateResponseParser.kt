/*
 * Applies an upsync response to stored user data. For each entry that is not an error and whose
 * stored record has type LO_SYNDICATE, it copies the returned progress fields onto that record and
 * saves it through the DAO.
 */
package com.caltavik.android.beans.responses

import com.caltavik.felix.lapps.upsync.LOUpSync
import app.entity2.WelbeTraUserDataDao

class SyndicateResponseParser constructor(
    private val welbeTraUserDataDao: WelbeTraUserDataDao
) {
    /**
     * A null response, or one with no updated data, changes nothing.
     */
    fun parse(response: LOUpSync.Response?) {
        response?.let {
            it.updatedData?.entries.orEmpty().forEach { (key, value) ->
                if (value.isError) return@forEach
                val welbeTraUserDataId =
                    response.updatedData?.keys?.find { it -> it == key }
                welbeTraUserDataId?.let {
                    // Looks up the stored record by the entry key. If no record is found, nothing
                    // is written for that key.
                    welbeTraUserDataDao.getUserDataByIds(
                        listOf(
                            key
                        )
                    ).firstOrNull()?.let { data ->
                        if (data.type == "LO_SYNDICATE") {
                            // Records of other types, and entries without user data, stay
                            // unchanged.
                            value.userData?.let { userData ->
                                data.score = userData.score
                                data.state = userData.state.toSageWelbeTraState()
                                data.lifelinesUsed = userData.lifelinesUsed
                                data.hintUsed = userData.hintUsed
                                data.likeDislikeState = userData.likeDislikeState
                                data.completionState =
                                    userData.completionState?.toSageCompletionState()
                                data.playSequence =
                                    userData.playSequence?.toSagePlaySequence()
                                data.starred = userData.starred
                                // Each matching entry is saved separately, with one upsert per
                                // key.
                                welbeTraUserDataDao.upsertIds(data)
                            }
                        }
                    }
                }
            }
        }
    }

}
