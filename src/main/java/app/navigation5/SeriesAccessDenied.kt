/*
 * A fixed error message pairing a drawable with the series-access-denied text.
 */
package app.navigation5

import app.error.state.ErrorMessage

object SeriesAccessDenied : ErrorMessage(
    com.caltavik.core.ui.R.drawable.ic_eye_un_authorized,
    descriptionRes = com.caltavik.program.R.string.series_access_denied
)
