/*
 * A stateless marker type that carries no data and implements PlayerEvents.
 */
package app.html

class EmptyItem : PlayerEvents
