/*
 * Checks whether a cut-off unit or penalty type is one of the two supported kinds, NUMBER or
 * PERCENT. Null or any other value gives false, which bindWrongAttemptPenalty uses to skip
 * binding.
 */
package assessment.ui

import com.caltavik.android.database.enums.PassingCutOffUnitType
import com.caltavik.android.database.enums.WrongAttemptPenaltyType

object AttemptPenaltyChecker {
    fun isValidCutOffUnit(passingCutOffUnitType: PassingCutOffUnitType?): Boolean {
        return passingCutOffUnitType == PassingCutOffUnitType.NUMBER || passingCutOffUnitType == PassingCutOffUnitType.PERCENT
    }

    fun isValidPenaltyType(wrongAttemptPenaltyType: WrongAttemptPenaltyType?): Boolean {
        return wrongAttemptPenaltyType == WrongAttemptPenaltyType.NUMBER || wrongAttemptPenaltyType == WrongAttemptPenaltyType.PERCENT
    }
}
