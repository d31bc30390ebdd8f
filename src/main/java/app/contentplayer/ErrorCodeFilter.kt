/*
 * Classifies error codes. isRecoverable is false for the two blocking codes and for
 * NO_ENTITY_LEARNER, and true for every other code.
 */
package app.contentplayer

import com.caltavik.android.core.beans.error.ErrorCodes

object ErrorCodeFilter {

    val blockingErrorCodes = listOf(
            ErrorCodes.CLIENT_ASSET_VERSION_IS_LOWER,
            ErrorCodes.LEARNING_OBJECT_NOT_FOUND
    )

    fun isNoEntityLearner(errorCode: ErrorCodes): Boolean = errorCode == ErrorCodes.NO_ENTITY_LEARNER

    fun isRecoverable(errorCode: ErrorCodes): Boolean = blockingErrorCodes.contains(errorCode).not()
            && isNoEntityLearner(errorCode).not()
}
