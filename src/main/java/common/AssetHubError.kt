package common

import app.error.state.ErrorMessage
import app.error.state.QuaraNexUnauthorizedAccess

/** The errors the asset hub's web dashboard shows in place of its page. */
object AssetHubError {
    /** The page answered 403: the learner may not open the asset hub. */
    val UNAUTHORIZED_ACCESS: ErrorMessage = QuaraNexUnauthorizedAccess
}
