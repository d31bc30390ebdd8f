/*
 * Immutable data for a learner activity: versioned id, child modules, publish state, unlock and
 * evaluation settings, optional slide media and document upload criteria.
 */
package com.caltavik.android.database.entities.coaching.activities

import com.caltavik.android.parser.dwo.module.Children

/**
 * Only staticNode is a var, so it alone can be reassigned after construction.
 */
data class LearnerActivity(
    val id: String,
    val version: Int,
    val children: List<Children>,
    val type : Int,
    val gameId: String,
    val isPublished: Int,
    val published: Boolean,
    val publishedBefore: Boolean,
    val unlockStrategy : Int,
    val evaluationType : String,
    val hasUnpublishedChanges: Boolean,
    var staticNode : LearnerActivityStatic,
    val pptUploadByAdmin : Boolean,
    val pptMediaId : String?,
    val documentList: List<String>?,
    val documentUploadCriteria: DocumentUploadCriteria?
)
