package app.exceptions

/**
 * Exception to denote null class
 */
class NullClassException(clazz: String) : Exception("$clazz is null")
