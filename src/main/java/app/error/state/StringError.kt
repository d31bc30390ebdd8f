/*
 * Same shape as RawStringError: a runtime string becomes the description.
 */
package app.error.state

class StringError(val errorString: String) : ErrorMessage(description = errorString)
