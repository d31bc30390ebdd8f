/*
 * Holds the entity id, the series id and whether check-in is manual.
 */
package app.checkin

data class IltCheckinModelState(val entityId: String, val seriesId: String, val isManualCheckIn: Boolean)
