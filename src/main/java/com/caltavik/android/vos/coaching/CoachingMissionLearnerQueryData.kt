/*
 * Key for a learner's query against one versioned entity.
 */
package com.caltavik.android.vos.coaching

data class CoachingMissionLearnerQueryData (val entityId: String,
                                                val entityVersion: Int, val learnerId: String)
