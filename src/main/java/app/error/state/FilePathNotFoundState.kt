/*
 * Singleton ErrorMessage passing one title string resource, no icon.
 */
package app.error.state

import com.caltavik.mission.learner.R

object FilePathNotFoundState : ErrorMessage(
    titleRes = R.string.file_path_not_found,
)
