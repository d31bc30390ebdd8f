package dialogs

import app.error.state.ErrorMessage

/**
 * Shown when the sync of an entity failed or was cancelled; it uses the shared unexpected-error
 * title and try-again action.
 */
object SyncFailedError : ErrorMessage()
