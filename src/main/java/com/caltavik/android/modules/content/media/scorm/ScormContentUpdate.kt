/*
 * Progress payload for a SCORM item, always typed as a learning object;
 * ScormPlayerViewViewModel.updateContentState pushes instances into its progress processor's
 * payload subject.
 */
package com.caltavik.android.modules.content.media.scorm

import com.caltavik.android.modules.content.base.ContentParams
import com.caltavik.android.vos.content.ContentObject.ContentType
import org.json.JSONObject

class ScormContentUpdate(
    entityId: String,
    welbeTraId: String,
    val sessionId: String?,
    val score: Int,
    private val payload: JSONObject? = null,
    cacheable: Boolean,
    trackable: Boolean

) : ContentParams(
    entityId,
    welbeTraId,
    ContentType.LEARNING_OBJECT,
    cacheable,
    trackable
)
