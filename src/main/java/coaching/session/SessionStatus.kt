/*
 * Session errors shown through ErrorMessage, each carrying its title string resource.
 */
package coaching.session

import app.error.state.ErrorMessage
import com.caltavik.coaching.dashboard.R

sealed class SessionStatus(titleId: Int) : ErrorMessage(titleRes = titleId) {

    object SessionNotFound : SessionStatus(R.string.session_does_not_exist)
}
