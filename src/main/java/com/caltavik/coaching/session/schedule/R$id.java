/*
 * Holds int constants for the view ids used with this package's layout. Each is a compile-time
 * constant, so any class compiled against it copies the number in. Changing a value here therefore
 * leaves already-compiled callers on the old number. The private constructor stops instantiation,
 * so the class only holds constants.
 */
package com.caltavik.coaching.session.schedule;

public final class R$id {
    /**
     * The values are distinct and rise in the order the fields are listed, which is also their
     * name order.
     */
    public static final int actionScheduleSession = 2131361884;
    public static final int agendaSeperator = 2131361960;
    public static final int allDaySeperator = 2131361966;
    public static final int bottomContentDividerView = 2131362086;
    public static final int closeImageButton = 2131362206;
    public static final int coachingScheduleNewReviewSession = 2131362224;
    public static final int dataContainerView = 2131362316;
    /**
     * deepLink5 and deepLink6 have adjacent numbers but are separate ids; reach each one through
     * its own field.
     */
    public static final int deepLink5 = 2131362343;
    public static final int deepLink6 = 2131362344;
    public static final int endTimeSeperator = 2131362474;
    public static final int loadingContainerView = 2131362931;
    /**
     * Many new_session_schedule_ ids come in pairs: a base name and a suffixed name ending in
     * _value, _select, _name or _iv. Each pair is two separate ids, so code that touches both
     * views needs both constants.
     */
    public static final int new_session_schedule_agenda = 2131363148;
    public static final int new_session_schedule_agenda_value = 2131363149;
    public static final int new_session_schedule_all_day = 2131363150;
    public static final int new_session_schedule_all_day_select = 2131363151;
    public static final int new_session_schedule_coaching_session = 2131363152;
    public static final int new_session_schedule_coaching_session_name = 2131363153;
    public static final int new_session_schedule_end_time = 2131363154;
    public static final int new_session_schedule_end_time_select = 2131363155;
    public static final int new_session_schedule_frequency_of_session = 2131363156;
    public static final int new_session_schedule_frequency_of_session_value = 2131363157;
    public static final int new_session_schedule_last_review_date = 2131363158;
    public static final int new_session_schedule_last_review_date_value = 2131363159;
    public static final int new_session_schedule_learner_name = 2131363160;
    public static final int new_session_schedule_learner_name_value = 2131363161;
    public static final int new_session_schedule_new_session = 2131363162;
    public static final int new_session_schedule_next_session_date = 2131363163;
    public static final int new_session_schedule_next_session_date_select = 2131363164;
    public static final int new_session_schedule_review_cycler_info = 2131363165;
    public static final int new_session_schedule_review_cycler_info_iv = 2131363166;
    public static final int new_session_schedule_start_time = 2131363167;
    public static final int new_session_schedule_start_time_select = 2131363168;
    public static final int nextSessionDateBarrier = 2131363172;
    public static final int nextSessionSeperator = 2131363173;
    public static final int startEndTimeValidationInfoTv = 2131363761;
    public static final int startTimeSeperator = 2131363770;
    public static final int startTimeValidationInfoTv = 2131363771;
    public static final int tvSchedule = 2131364045;
    public static final int verticalGuideline = 2131364096;

    private R$id() {
    }
}
