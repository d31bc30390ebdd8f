/*
 * Plain pairing of one media id with one activity record id.
 */
package com.caltavik.android.database.entities.coaching.activities

data class ActivityMediaRelationship(val mediaId: String, val activityRecordId: String)
