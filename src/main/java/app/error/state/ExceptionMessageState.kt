package app.error.state

/**
 * Carries the exception message as [ErrorMessage.message].
 */
class ExceptionMessageState constructor(exceptionMessage: String) : ErrorMessage(description = exceptionMessage)
