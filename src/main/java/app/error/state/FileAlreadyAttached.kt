/*
 * Duplicate-attachment error with a count and a fixed title; toString shows only the count.
 */
package app.error.state

import com.caltavik.mission.learner.R

data class FileAlreadyAttached(val count: Int): ErrorMessage(titleRes = R.string.file_already_attached) {
    override fun toString(): String = "FILE_ALREADY_ATTACHED(count=$count)"
}
