/*
 * Content parameters for one letter, always typed as a learning object.
 */
package content.quiz

import com.caltavik.android.modules.content.base.ContentParams
import com.caltavik.android.vos.content.ContentObject

class LetterContent(
    entityId: String,
    welbeTraId: String,
    val letter: Char
) : ContentParams(
        entityId,
        welbeTraId,
        ContentObject.ContentType.LEARNING_OBJECT
    )
