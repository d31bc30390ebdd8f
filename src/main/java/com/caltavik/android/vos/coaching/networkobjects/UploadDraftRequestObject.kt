/*
 * Draft upload request pairing an activity and session number with privately held media entries.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class UploadDraftRequestObject(val activityId: String,
                                    private val mediaVos: List<UploadDraftMediaVo>,
                                    val sessionNo: Int)
