package app.tracking.error

/**
 * Where a reported error arose: while a page loaded its view, or in a workflow the user started.
 */
enum class ErrorSource {
    PAGE_VIEW,
    WORKFLOW
}
