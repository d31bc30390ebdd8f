/*
 * Pairs each submission tab with its fixed zero-based position index.
 */
package app.entity

enum class SubmissionTab(val position: Int){
  OVERVIEW(0),
  TOP_SUBMISSION(1)
}
