package com.caltavik.mission.reviewer;

/**
 * String resource ids are compile-time int constants, so every class that reads one keeps a copy
 * of its value. In this listing the values rise with the names' character order.
 * submission_not_relevant_to_me (…296) and submission_not_relevant_to_me_info (…297) are separate
 * ids that differ only by a suffix, so the label and its info text must each use their own
 * constant. Note also the naming: ask_learner_to_reattempt and ask_to_reattempt are distinct ids,
 * as are review_declined_successful and decline_review.
 */
public final class R$string {
  /**
   * Identifier of the string
   * @string/ask_learner_to_reattempt
   */
  public static final int ask_learner_to_reattempt = 2131951720;

  /**
   * Identifier of the string
   * @string/ask_to_reattempt
   */
  public static final int ask_to_reattempt = 2131951721;

  /**
   * Identifier of the string
   * @string/decline_review
   */
  public static final int decline_review = 2131951974;

  /**
   * Identifier of the string
   * @string/empty_submissions_message
   */
  public static final int empty_submissions_message = 2131952101;

  /**
   * Identifier of the string
   * @string/insights_and_transcription_title
   */
  public static final int insights_and_transcription_title = 2131952466;

  /**
   * Identifier of the string
   * @string/loading_submissions_message
   */
  public static final int loading_submissions_message = 2131952569;

  /**
   * Identifier of the string
   * @string/mission_detail_loading
   */
  public static final int mission_detail_loading = 2131952681;

  /**
   * Identifier of the string
   * @string/mission_review_success_message
   */
  public static final int mission_review_success_message = 2131952690;

  /**
   * Identifier of the string
   * @string/more_pending_reviews
   */
  public static final int more_pending_reviews = 2131952718;

  /**
   * Identifier of the string
   * @string/next_submission
   */
  public static final int next_submission = 2131952779;

  /**
   * Identifier of the string
   * @string/review_declined_successful
   */
  public static final int review_declined_successful = 2131953045;

  /**
   * Identifier of the string
   * @string/review_reattempt_successful
   */
  public static final int review_reattempt_successful = 2131953054;

  /**
   * Identifier of the string
   * @string/reviews_list
   */
  public static final int reviews_list = 2131953093;

  /**
   * Identifier of the string
   * @string/select_submissions
   */
  public static final int select_submissions = 2131953193;

  /**
   * Identifier of the string
   * @string/submission_not_relevant_or_upto_the_mark
   */
  public static final int submission_not_relevant_or_upto_the_mark = 2131953295;

  /**
   * Identifier of the string
   * @string/submission_not_relevant_to_me
   */
  public static final int submission_not_relevant_to_me = 2131953296;

  /**
   * Identifier of the string
   * @string/submission_not_relevant_to_me_info
   */
  public static final int submission_not_relevant_to_me_info = 2131953297;

  /**
   * Identifier of the string
   * @string/submission_not_upto_mark
   */
  public static final int submission_not_upto_mark = 2131953298;

  /**
   * Identifier of the string
   * @string/transcription
   */
  public static final int transcription = 2131953420;

  /**
   * This class only holds constants and cannot be instantiated.
   */
  private R$string() {
  }
}
