package com.caltavik.mission.reviewer;

/**
 * These values are the keys of layoutIds and the values of sKeys in DataBinderMapperImpl. Each
 * layout's name must match its "layout/<name>_0" tag string. As compile-time constants, they are
 * copied into the mapper.
 */
public final class R$layout {
  /**
   * Identifier of the layout file
   * layout/mission_form_bottom_layout.xml
   */
  public static final int mission_form_bottom_layout = 2131558817;

  /**
   * Identifier of the layout file
   * layout/mission_insights_and_transcription.xml
   */
  public static final int mission_insights_and_transcription = 2131558819;

  /**
   * Identifier of the layout file
   * layout/mission_submission_review_details.xml
   */
  public static final int mission_submission_review_details = 2131558835;

  /**
   * Identifier of the layout file
   * layout/mission_submission_review_fragment.xml
   */
  public static final int mission_submission_review_fragment = 2131558836;

  /**
   * Identifier of the layout file
   * layout/mission_submission_review_fragment_popup_submission_unrelevant.xml
   */
  public static final int mission_submission_review_fragment_popup_submission_unrelevant = 2131558838;

  /**
   * Identifier of the layout file
   * layout/mission_submission_review_fragment_popup_submit_review_submitted.xml
   */
  public static final int mission_submission_review_fragment_popup_submit_review_submitted = 2131558840;

  /**
   * Identifier of the layout file
   * layout/mission_submission_review_fragment_popup_submit_review_submitted_offline.xml
   */
  public static final int mission_submission_review_fragment_popup_submit_review_submitted_offline = 2131558841;

  /**
   * Identifier of the layout file
   * layout/reviewer_mission_submission_learner_submissions_block.xml
   */
  public static final int reviewer_mission_submission_learner_submissions_block = 2131558953;

  /**
   * This class only holds constants and cannot be instantiated.
   */
  private R$layout() {
  }
}
