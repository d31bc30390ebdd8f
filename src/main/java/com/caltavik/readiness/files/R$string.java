/*
 * Holds twenty-five int constants naming string resources of this package. They are compile-time
 * constants, so callers embed the values directly, and as plain ints they carry no check that an
 * id is used as a string rather than another resource kind.
 */
package com.caltavik.readiness.files;

public final class R$string {

    public static final int all_files_title = 2131951688;

    public static final int delete = 2131951982;

    public static final int delete_info = 2131951993;

    public static final int empty_message_all_file = 2131952089;

    public static final int empty_message_favorite_file = 2131952090;

    public static final int empty_message_saved_file = 2131952091;

    public static final int error_can_not_download = 2131952131;

    public static final int favourite_files_title = 2131952257;

    public static final int file_type_filter = 2131952273;

    public static final int learning_object_embed_question = 2131952507;

    public static final int learning_object_list_awaiting_review = 2131952514;

    public static final int learning_object_list_score_value = 2131952516;

    public static final int learning_object_randomize_message = 2131952534;

    public static final int message_download_in_progress = 2131952650;

    public static final int message_download_in_success = 2131952651;

    public static final int nav_title_files = 2131952766;

    public static final int randomize_view_message = 2131952962;

    public static final int saved_files_title = 2131953116;

    public static final int search_filter_files = 2131953151;

    public static final int search_found_description = 2131953156;

    public static final int search_found_question = 2131953164;

    public static final int search_found_tag = 2131953166;

    public static final int search_found_title = 2131953167;

    public static final int search_found_topic = 2131953168;

    public static final int series_filter_files = 2131953219;

    /**
     * Private so no instance is ever created; only the static fields are meant to be read.
     */
    private R$string() {
    }
}
