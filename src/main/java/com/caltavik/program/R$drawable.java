/*
 * Maps drawable names to int identifiers, one public static final constant per entry, in a class
 * used only as a namespace. Values rise in the alphabetical order of the names, from
 * background_blue_button at 0x7f080067 to program_certificate at 0x7f080351. Every value shares
 * the 0x7f08 prefix.
 */
package com.caltavik.program;

public final class R$drawable {
        public static final int background_blue_button = 0x7f080067;
        public static final int background_top_shadow = 0x7f080091;
        public static final int bg_rounded_blue = 0x7f0800a9;
        public static final int calandar_schedule = 0x7f0800c4;
        /**
         * The same name exists in R$string with a different value, 0x7f1300c4 there and 0x7f0800d2
         * here, so the class a caller reads from, not the name, decides which entry it gets.
         */
        public static final int certificate_expiring_on = 0x7f0800d2;
        public static final int certificate_watermark = 0x7f0800d4;
        /**
         * This entry sits right after certificate_watermark, at 0x7f0800d5 against 0x7f0800d4,
         * only because the names are ordered character by character.
         */
        public static final int certificate_watermark_expired = 0x7f0800d5;
        public static final int criteria_shimmer_rect = 0x7f0800f6;
        public static final int empty_certificate = 0x7f080112;
        public static final int ic_arrow_down = 0x7f08017b;
        public static final int ic_arrow_up_grey = 0x7f080181;
        public static final int ic_back_arrow_grey = 0x7f08018b;
        public static final int ic_back_arrow_search = 0x7f08018d;
        public static final int ic_close_bold = 0x7f0801a9;
        public static final int ic_modules = 0x7f08024b;
        public static final int ic_notification_off = 0x7f08025f;
        public static final int ic_pin = 0x7f080268;
        public static final int ic_pinned_blue = 0x7f08026b;
        public static final int ic_series_certificate = 0x7f0802a7;
        public static final int ic_star_filled_big = 0x7f0802b5;
        public static final int ic_star_ratings = 0x7f0802b7;
        public static final int ic_subscribe_series = 0x7f0802ba;
        public static final int ic_tick_subscribe = 0x7f0802c7;
        public static final int ic_unsubscribe_series = 0x7f0802d4;
        public static final int notification_filled_blue = 0x7f080346;
        public static final int program_certificate = 0x7f080351;
        /**
         * The private constructor blocks instances, so every member is read statically, for
         * example R$drawable.ic_pin.
         */
        private R$drawable() {}
    }
