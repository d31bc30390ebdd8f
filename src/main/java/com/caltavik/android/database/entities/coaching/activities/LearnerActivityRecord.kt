/*
 * Mutable record linking a user to a versioned entity.
 */
package com.caltavik.android.database.entities.coaching.activities

/**
 * Omitted arguments default to sessionNo 1 and duration 0.
 */
data class LearnerActivityRecord(
    var id:String,

    var userId:String,
    var entityId:String,
    var entityVersion: Int? = null,
    var sessionNo: Int = 1,
    var duration: Int = 0,
    var draftOrder: Int = 0
)
