/*
 * Singleton maintenance error with its own icon and scheduled-maintenance title.
 */
package app.error.state

import com.caltavik.core.ui.R

object ScheduledMaintenance : ErrorMessage(R.drawable.ic_maintenance, titleRes = R.string.scheduled_maintenance)
