/*
 * Lists the three outcomes a draft can end in for the insight popup.
 */
package mission.insight

enum class InsightDraftState {
    SUBMITTED,
    DELETED,
    AUTO_DELETED
}
