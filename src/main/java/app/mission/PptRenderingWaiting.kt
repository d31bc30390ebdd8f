/*
 * Singleton ErrorMessage titled with the waiting_for_ppt_rendering string resource.
 */
package app.mission

import app.error.state.ErrorMessage
import com.caltavik.mission.learner.R

object PptRenderingWaiting : ErrorMessage(titleRes = R.string.waiting_for_ppt_rendering)
