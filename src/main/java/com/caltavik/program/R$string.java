/*
 * Assigns an int identifier to each string entry, with every value under the 0x7f13 prefix and
 * rising with the names. A constant holds only a number, so changing a value changes which entry
 * its users refer to. Some names also appear in R$drawable, such as certificate_expiring_on, and
 * the two classes give them distinct values.
 */
package com.caltavik.program;

public final class R$string {
        /**
         * active (0x7f130035) is the lowest value in the class and your_rating (0x7f130776) the
         * highest, matching the first and last names in alphabetical order.
         */
        public static final int active = 0x7f130035;
        public static final int always_valid = 0x7f130050;
        public static final int and_count_more = 0x7f130051;
        public static final int assessment_passed = 0x7f130071;
        public static final int assigned_series_title = 0x7f13009c;
        public static final int awarded_on = 0x7f1300a5;
        public static final int browse_public_series = 0x7f1300af;
        /**
         * The certificate_*_on entries are separate constants from awarded_on, expired_on and
         * expiring_on further down. For example, certificate_expired_on is 0x7f1300c3 while
         * expired_on is 0x7f13026f.
         */
        public static final int certificate_awarded_on = 0x7f1300c1;
        public static final int certificate_expired_on = 0x7f1300c3;
        public static final int certificate_expiring_on = 0x7f1300c4;
        public static final int certificate_list_view_offline = 0x7f1300c6;
        public static final int certificate_validity_title = 0x7f1300c9;
        public static final int certification = 0x7f1300ca;
        public static final int certifications = 0x7f1300cd;
        /**
         * The five comparator_* entries are consecutive, 0x7f130126 to 0x7f13012a. greater_than
         * sorts before greater_than_or_equal_to because a name that is a prefix of another comes
         * first.
         */
        public static final int comparator_equal_to = 0x7f130126;
        public static final int comparator_greater_than = 0x7f130127;
        public static final int comparator_greater_than_or_equal_to = 0x7f130128;
        public static final int comparator_less_than = 0x7f130129;
        public static final int comparator_less_than_or_equal_to = 0x7f13012a;
        public static final int completed_module_status = 0x7f13012e;
        public static final int criteria = 0x7f130149;
        public static final int criteria_load_failed = 0x7f13014a;
        public static final int criteria_score_on = 0x7f13014b;
        public static final int criteria_status_on = 0x7f13014c;
        public static final int descriptions = 0x7f13017c;
        public static final int download_certificate = 0x7f13019a;
        public static final int error_no_internet_title = 0x7f130219;
        public static final int error_subscription_message = 0x7f13021f;
        public static final int error_unexpected_description = 0x7f130225;
        public static final int error_unsubscription_message = 0x7f130227;
        public static final int expired_on = 0x7f13026f;
        public static final int expiring_on = 0x7f130270;
        public static final int filter_by_completion_status = 0x7f13029b;
        public static final int filter_by_top_rated_first = 0x7f1302a3;
        public static final int filter_completion_statue = 0x7f1302a4;
        public static final int filter_only_subscribed_series = 0x7f1302b5;
        public static final int filter_type = 0x7f1302d4;
        /**
         * The four ilt_* entries occupy 0x7f130340 to 0x7f130343. ilt_did_not_attain precedes
         * ilt_did_not_waiting because 'a' sorts before 'w'.
         */
        public static final int ilt_attended = 0x7f130340;
        public static final int ilt_did_not_attain = 0x7f130341;
        public static final int ilt_did_not_waiting = 0x7f130342;
        public static final int ilt_enrolled = 0x7f130343;
        public static final int menu_title_pin = 0x7f130405;
        public static final int module_relevance = 0x7f130447;
        public static final int no_certification = 0x7f130495;
        public static final int no_subscribed_series = 0x7f1304aa;
        public static final int overview = 0x7f1304f1;
        public static final int public_series_title = 0x7f130536;
        public static final int rate_series = 0x7f13054c;
        public static final int recertification_criteria = 0x7f13055b;
        public static final int recertification_period_ends = 0x7f13055c;
        public static final int recertification_started_on = 0x7f13055d;
        /**
         * relevance_none, relevance_optional and relevance_required are consecutive (0x7f13056a to
         * 0x7f13056c), ordered by name and not by any ranking the words might suggest.
         */
        public static final int relevance_none = 0x7f13056a;
        public static final int relevance_optional = 0x7f13056b;
        public static final int relevance_required = 0x7f13056c;
        public static final int review_completed_status = 0x7f130592;
        public static final int review_pending_status = 0x7f13059d;
        public static final int search_filter_entities = 0x7f1305fe;
        public static final int search_in_series = 0x7f130614;
        public static final int search_results_found = 0x7f130619;
        public static final int series_access_denied = 0x7f13063c;
        public static final int series_certification_count_title = 0x7f13063d;
        /**
         * series_details_subscribe (0x7f13063f) comes before series_details_un_subscribe
         * (0x7f130640) because 's' sorts before 'u'.
         */
        public static final int series_details_subscribe = 0x7f13063f;
        public static final int series_details_un_subscribe = 0x7f130640;
        public static final int series_empty_modules = 0x7f130641;
        public static final int series_pinned = 0x7f130644;
        public static final int series_unpinned = 0x7f130645;
        public static final int share_on_linkedin = 0x7f13065b;
        public static final int status_new = 0x7f130683;
        /**
         * subscribe through subscribed_series_successfull take four consecutive values, 0x7f1306a1
         * to 0x7f1306a4, and each is a separate entry despite the shared stem.
         */
        public static final int subscribe = 0x7f1306a1;
        public static final int subscribe_series_message = 0x7f1306a2;
        public static final int subscribe_to_series = 0x7f1306a3;
        public static final int subscribed_series_successfull = 0x7f1306a4;
        public static final int titile_series_assigned = 0x7f1306ed;
        public static final int titile_series_public = 0x7f1306ee;
        public static final int title_series_subscribed = 0x7f1306f7;
        /**
         * The type_* entries run from 0x7f130712 to 0x7f13071b, but not without gaps.
         * type_competency is fourth in the list yet sits at 0x7f130716, not 0x7f130715, so a value
         * can't be found by counting positions.
         */
        public static final int type_assessment = 0x7f130712;
        public static final int type_checklist = 0x7f130713;
        public static final int type_coaching = 0x7f130714;
        public static final int type_competency = 0x7f130716;
        public static final int type_course = 0x7f130717;
        public static final int type_ilt = 0x7f130718;
        public static final int type_mission = 0x7f130719;
        public static final int type_quest = 0x7f13071a;
        public static final int type_quick_update = 0x7f13071b;
        /**
         * un_subscribe_series_message (0x7f13071d) sorts before unsubscribe (0x7f130727) because
         * '_' has a lower character code than 's'.
         */
        public static final int un_subscribe_series_message = 0x7f13071d;
        public static final int unsubscribe = 0x7f130727;
        public static final int unsubscribe_to_series = 0x7f130728;
        public static final int unsubscribed_series_successfull = 0x7f130729;
        public static final int valid_till = 0x7f13073b;
        public static final int validity = 0x7f13073c;
        public static final int your_rating = 0x7f130776;
        /**
         * The private constructor keeps this a constants-only holder with no instances.
         */
        private R$string() {}
    }
