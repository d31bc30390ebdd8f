/*
 * Data class holding a total; the caller must supply the title resource.
 */
package app.error.state

data class NO_ATTACHMENTS(
    val total: Int,
    private val errorMessageRes: Int,
) : ErrorMessage(
    titleRes = errorMessageRes,
)
