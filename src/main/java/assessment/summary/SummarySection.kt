/*
 * Lists the three section kinds of the summary screen.
 */
package assessment.summary

internal enum class SummarySection {
    TITLE,SCORE_BOARD,REVEAL_ANSWER
}
