package app.reflect

/**
 * A source of a list of classes; EmptyClassList is the one in the code, whose list is empty.
 */
interface ClassListSource
