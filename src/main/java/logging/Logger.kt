package logging

/**
 * The same log facade under its shorter name: Logger.log(...), Logger.tag(name).debug(...).
 */
typealias Logger = Logger2
