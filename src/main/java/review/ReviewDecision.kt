/*
 * The two possible outcomes a reviewer can give: approve or disapprove.
 */
package review

enum class ReviewDecision {
    APPROVE,
    DISAPPROVE
}
