/*
 * Singleton ErrorMessage passing just a title resource from this R.
 */
package app.error.state

import com.caltavik.equip.R

object CancelSavingErrorState : ErrorMessage(
    titleRes = R.string.cancel_saving_error
)
