/*
 * Gives each layout name an int identifier under the 0x7f0d prefix, ascending with the names, in a
 * final holder read only through static access. The certificate, program and series layouts each
 * form a block because their names share leading words.
 */
package com.caltavik.program;

public final class R$layout {
        /**
         * certificate_detail_fragment and its eleven certificate_detail_item_* entries fill
         * 0x7f0d0051 to 0x7f0d005c without a gap.
         */
        public static final int certificate_detail_fragment = 0x7f0d0051;
        public static final int certificate_detail_item_criteria_errror = 0x7f0d0052;
        public static final int certificate_detail_item_criteria_item = 0x7f0d0053;
        public static final int certificate_detail_item_criteria_loading = 0x7f0d0054;
        public static final int certificate_detail_item_criteria_more = 0x7f0d0055;
        public static final int certificate_detail_item_desc = 0x7f0d0056;
        public static final int certificate_detail_item_desc_criteria_header = 0x7f0d0057;
        public static final int certificate_detail_item_preview_image = 0x7f0d0058;
        public static final int certificate_detail_item_timeline = 0x7f0d0059;
        /**
         * timeline_criteria_seperator sorts before timeline_seperator (0x7f0d005a, 0x7f0d005b)
         * because 'c' comes before 's'.
         */
        public static final int certificate_detail_item_timeline_criteria_seperator = 0x7f0d005a;
        public static final int certificate_detail_item_timeline_seperator = 0x7f0d005b;
        public static final int certificate_detail_item_validity = 0x7f0d005c;
        public static final int certificate_list_fragment = 0x7f0d005d;
        public static final int certificate_list_item = 0x7f0d005e;
        public static final int certificate_list_item_offline = 0x7f0d005f;
        public static final int home_series_fragment = 0x7f0d0137;
        /**
         * The five program_* layouts take 0x7f0d0216 to 0x7f0d021a in name order.
         */
        public static final int program_details_fragment = 0x7f0d0216;
        public static final int program_entity_list_item = 0x7f0d0217;
        public static final int program_modules_fragment = 0x7f0d0218;
        public static final int program_overview_page_fragment = 0x7f0d0219;
        public static final int program_section_divider = 0x7f0d021a;
        /**
         * The series_* layouts run from 0x7f0d024d to 0x7f0d0255. series_subscription_success is
         * three above series_ratings_view, so values can't be assumed consecutive even within one
         * prefix.
         */
        public static final int series_details_subscription_bottom_sheet = 0x7f0d024d;
        public static final int series_list_fragment = 0x7f0d024e;
        public static final int series_list_item = 0x7f0d024f;
        public static final int series_milestone_item = 0x7f0d0250;
        public static final int series_overview_detail_item_view = 0x7f0d0251;
        public static final int series_ratings_view = 0x7f0d0252;
        public static final int series_subscription_success = 0x7f0d0255;
        private R$layout() {}
    }
