/*
 * Conversion request combining a required audio entry, an optional ppt entry, a type code and
 * voice-over timing list.
 */
package com.caltavik.android.vos.coaching.networkobjects

data class VOPConvertMediaRequestObject(private val audio: UploadDraftMediaVo,
                                        private val ppt: UploadDraftMediaVo?,
                                        private val type: Int,
                                        private val voiceOverData: List<VoiceOverData>)
