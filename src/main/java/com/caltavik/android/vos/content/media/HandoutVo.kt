/*
 * Base for handout content values: it fixes a null id and the LO_LEARNING_CONTENT type, leaving
 * the rest of IContentVO to subclasses.
 */
package com.caltavik.android.vos.content.media

import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.vos.content.quiz.IContentVO

abstract class HandoutVo : IContentVO {
    override val id: String?
        get() = null
    override val welbeTraType: WelbeTraType
        get() = WelbeTraType.LO_LEARNING_CONTENT
}
