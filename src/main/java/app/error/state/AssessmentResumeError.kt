/*
 * Singleton error for an assessment that cannot resume; it sets only a title.
 */
package app.error.state

import com.harley_davidson.hdu.R

object AssessmentResumeError : ErrorMessage(
    titleRes = R.string.assessment_resume_error
)
