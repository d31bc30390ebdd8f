/*
 * The three categories an event falls under: interaction, performance or error.
 */
package app.tracking

enum class EventCategory {
    INTERACTION,
    PERFORMANCE,
    ERROR,
}
