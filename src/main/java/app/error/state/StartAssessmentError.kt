/*
 * Singleton error for an assessment that fails to start; it sets only a title.
 */
package app.error.state

import com.harley_davidson.hdu.R

object StartAssessmentError : ErrorMessage(titleRes = R.string.error_start_assessment)
