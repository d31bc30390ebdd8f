/*
 * Holds int constants for the string resources used by this package, each a compile-time constant
 * copied into callers when they compile. Field names are case-sensitive, so a reference must match
 * exactly, as with next_Session_date and its capital S. The private constructor blocks
 * instantiation.
 */
package com.caltavik.coaching.session.schedule;

public final class R$string {
    public static final int agenda_hint = 2131951681;
    public static final int all_day = 2131951686;
    public static final int coaching_session = 2131951887;
    public static final int end_time = 2131952105;
    public static final int frequency_of_sessions = 2131952351;
    public static final int last_review_date = 2131952495;
    public static final int learner_name = 2131952499;
    public static final int next_Session_date = 2131952777;
    public static final int no_past_sessions = 2131952802;
    public static final int reviewer_name = 2131953074;
    public static final int schedule = 2131953128;
    public static final int schedule_new_review_session = 2131953130;
    public static final int start_time = 2131953275;
    public static final int start_time_after_end_time_info = 2131953276;
    public static final int start_time_required = 2131953277;

    private R$string() {
    }
}
