/*
 * Lists five kinds of summary card as plain constants without fields.
 */
package app.entity.summary

enum class SummaryCardType {
    SCORE_CARD,
    CERTIFICATE,
    NEXT_MODULE,
    SERIES,
    ESIGN
}
