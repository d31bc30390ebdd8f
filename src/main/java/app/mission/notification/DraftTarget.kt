/*
 * Models where a submission's draft points: sealed subtypes for an existing, versioned, new or
 * activity-record draft, plus a singleton with blank ids. Two derived flags classify a value by
 * its subtype alone.
 */
package app.mission.notification

sealed class DraftTarget(val entityId: String, val draftId: String) {
  class ExistingDraftTarget(entityID: String, draftID: String) : DraftTarget(entityID, draftID)
 class VersionedDraftTarget(entityID: String, draftID: String, val version: Int) : DraftTarget(entityID, draftID)
  class NewDraftTarget(entityID: String, draftID: String) : DraftTarget(entityID, draftID)
  class ActivityRecordDraftTarget(entityID: String, draftID: String, val activityRecordId: String, val pageStart: Int, val pageEnd: Int) : DraftTarget(entityID, draftID)
  object EmptyDraftTarget : DraftTarget("", "")

  /**
   * True only for ExistingDraftTarget and NewDraftTarget. VersionedDraftTarget,
   * ActivityRecordDraftTarget and EmptyDraftTarget give false.
   */
  val isLinkedToDraft: Boolean
    get() = when (this) {
      is ExistingDraftTarget -> true
      is NewDraftTarget -> true
      else -> false
    }

  val isNotActivityRecord: Boolean
    get() = when (this) {
      is ActivityRecordDraftTarget -> false
      else -> true
    }
}
