/*
 * Models a time limit as one of two singleton cases or a FixedTime carrying a Long.
 */
package assessment2

sealed class AssessmentTimeLimit {
    object NoTimeLimit : AssessmentTimeLimit()
    object UnlimitedTime : AssessmentTimeLimit()
    data class FixedTime(val time: Long) : AssessmentTimeLimit() {
        /**
         * Replaces the data-class default text with the form TIME(time=...).
         */
        override fun toString(): String {
            return "TIME(time=$time)"
        }
    }
}
