/*
 * Error built from a runtime string, which is passed as the description instead of a resource id.
 */
package app.error.state

class RawStringError(val errorString: String) : ErrorMessage(description = errorString)
