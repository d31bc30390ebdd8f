package app.result

/**
 * A handler of results. EmptyImplementation is the one class that implements it, with nothing of its
 * own; no caller asks a member of it.
 */
interface ResultHandler
