/*
 * Pairs a draft target with the button the user clicked on the insight sheet.
 */
package mission.insight

import app.mission.notification.DraftTarget

data class InsightGenerationBottomSheetAction(val insightStatusVo: DraftTarget, val insightGenerationBottomSheetClickAction: InsightSheetClickAction)
