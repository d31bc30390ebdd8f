/*
 * Marks whether a review is a self review or a received one.
 */
package review

enum class ReviewType {
    SELF_REVIEW,RECEIVED_REVIEW
}
