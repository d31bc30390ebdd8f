package app.di.quiz

import com.caltavik.android.modules.content.base.ContentParams
import com.caltavik.android.vos.content.ContentObject

/**
 * A learner's answer to one learning object, fed to the quiz's progress pipeline as its payload.
 */
open class BaseSubmission(entityId: String, welbeTraId: String) :
    ContentParams(entityId, welbeTraId, ContentObject.ContentType.LEARNING_OBJECT)
