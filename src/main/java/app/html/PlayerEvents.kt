package app.html

/**
 * Marks the objects ListTagHandler leaves in the text while it parses a list: the level of an open
 * list and the start of an open item.
 */
interface PlayerEvents
