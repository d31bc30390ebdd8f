package errors

/** The error states the drafts screen reports, under the name it gives them. */
object ErrorState {
    val NoInternetRetry = app.error.state.NoInternetRetry
}
