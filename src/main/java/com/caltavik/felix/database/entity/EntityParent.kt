/*
 * Holds one stored row placing an entity inside a program, with a lock value, display order,
 * optional due and invite timestamps and an exist value, all numeric. The lock and exist values
 * are plain Long here rather than Boolean. equals and hashCode are written out over all seven
 * fields in the same order, so they stay consistent.
 */
package com.caltavik.felix.database.entity

/**
 * An [EntityParent] row links a child entity to its parent program.
 */
data class EntityParent(
    val programId: String,

    val entityId: String,
    val isLocked: Long,
    val displayOrder: Long,

    val dueAt: Long?,
    val invitedAt: Long?,

    val exist: Long
) {
    /**
     * trimMargin removes the margin up to each pipe; null dueAt or invitedAt print as null.
     */
    override fun toString(): String = """
  |EntityParent [
  |  programId: $programId
  |  entityId: $entityId
  |  isLocked: $isLocked
  |  displayOrder: $displayOrder
  |  dueAt: $dueAt
  |  invitedAt: $invitedAt
  |  exist: $exist
  |]
  """.trimMargin()

    /**
     * A field-by-field match with an early exit, in the same field order as hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityParent) return false

        if (programId != other.programId) return false
        if (entityId != other.entityId) return false
        if (isLocked != other.isLocked) return false
        if (displayOrder != other.displayOrder) return false
        if (dueAt != other.dueAt) return false
        if (invitedAt != other.invitedAt) return false
        if (exist != other.exist) return false

        return true
    }

    /**
     * Each step is 31*result plus the next field's hash; null dueAt or invitedAt add 0, so rows
     * differing only by null versus a Long whose hash is 0 collide but still differ under equals.
     */
    override fun hashCode(): Int {
        var result = programId.hashCode()
        result = 31 * result + entityId.hashCode()
        result = 31 * result + isLocked.hashCode()
        result = 31 * result + displayOrder.hashCode()
        result = 31 * result + (dueAt?.hashCode() ?: 0)
        result = 31 * result + (invitedAt?.hashCode() ?: 0)
        result = 31 * result + exist.hashCode()
        return result
    }
}
