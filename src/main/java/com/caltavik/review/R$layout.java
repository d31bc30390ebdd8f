/*
 * Holds the review module's layout resource identifiers as int constants, passed to Android
 * inflation calls that build a view hierarchy from a layout. The values are distinct and rise in
 * declaration order, and as compile-time constants they are copied into their callers when those
 * callers are compiled.
 */
package com.caltavik.review;

public final class R$layout {
    public static final int attachment_layout = 2131558466;
    public static final int attachments_more_layout = 2131558467;
    public static final int close_session_confirmation_popup = 2131558502;
    public static final int delete_submission_review = 2131558576;
    public static final int layout_provide_feedback_message = 2131558733;
    public static final int menu_progress = 2131558810;
    public static final int mission_form_submission_layout_confirmation = 2131558818;
    public static final int mission_session_list_fragment = 2131558833;
    public static final int mission_submission_review_fragment_submission_list_item = 2131558843;
    public static final int reviewer_mission_submission_scenario_block = 2131558954;
    public static final int reviewer_submission_failure_block = 2131558956;
    public static final int save_submission_review_info = 2131558966;

    private R$layout() {
    }
}
