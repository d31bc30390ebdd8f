/*
 * Carries a single integer level and implements PlayerEvents, with no behavior.
 */
package app.html

class ListLevel(val level: Int) : PlayerEvents
