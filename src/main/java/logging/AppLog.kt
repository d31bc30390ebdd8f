package logging

/**
 * The log facade under the name some callers use: AppLog.debug(...), AppLog.error(t, message).
 */
typealias AppLog = Logger2
