/*
 * Names the three buttons the insight bottom sheet can report.
 */
package mission.insight

enum class InsightSheetClickAction
{
    VIEW_AI_INSIGHT,
    TRY_AGAIN,
    CLOSE
}
