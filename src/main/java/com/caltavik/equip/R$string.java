/*
 * Maps string names to int ids held as compile-time constants; the Java compiler copies each value
 * into any class reading it, so a value change reaches readers only after they are rebuilt. The
 * values rise down the list and are all distinct. Their order does not follow alphabetical order
 * of the names, and the ranges have gaps, so each id has to be reached by its name rather than by
 * offset from a neighbour.
 */
package com.caltavik.equip;

public final class R$string {
    public static final int action_share_from_other_hubs = 2131951663;
    public static final int action_share_via_link = 2131951664;
    public static final int action_share_via_mail = 2131951665;
    public static final int asset_hub_detail_un_authorized_access = 2131951748;
    public static final int asset_hub_no_internet = 2131951751;
    public static final int asset_hub_to_be_saved_offline = 2131951754;
    public static final int asset_hub_un_authorized_access = 2131951755;
    public static final int asset_owner = 2131951759;
    public static final int asset_play = 2131951760;
    public static final int asset_search_hint = 2131951762;
    /**
     * quaranex_unsave_offline_failed sits between asset_search_hint and assetlist because its
     * value, 2131951766, falls between theirs (2131951762 and 2131951767); the list follows value,
     * not spelling.
     */
    public static final int quaranex_unsave_offline_failed = 2131951766;
    public static final int assetlist = 2131951767;
    public static final int assets_to_be_saved_offline = 2131951769;
    public static final int attributes = 2131951777;
    public static final int avg_time_spent = 2131951780;
    /**
     * The cancel_saving ids run from 2131951796 to 2131951801 but skip 2131951800, so there are
     * five entries over six numbers.
     */
    public static final int cancel_saving = 2131951796;
    public static final int cancel_saving_desc = 2131951797;
    public static final int cancel_saving_error = 2131951798;
    public static final int cancel_saving_hub_desc = 2131951799;
    public static final int cancel_saving_success = 2131951801;
    /**
     * The two db_ ids, 2131951965 and 2131951971, are six apart with nothing in between here.
     */
    public static final int db_two_go_to_online_asset_page = 2131951965;
    public static final int db_view_offline_assets_page = 2131951971;
    /**
     * The six disabled_asset ids are consecutive, 2131952001 to 2131952006, pairing a subtitle and
     * a title for each case.
     */
    public static final int disabled_asset_no_selection_subtitle = 2131952001;
    public static final int disabled_asset_no_selection_title = 2131952002;
    public static final int disabled_asset_save_offline_subtitle = 2131952003;
    public static final int disabled_asset_save_offline_title = 2131952004;
    public static final int disabled_asset_share_subtitle = 2131952005;
    public static final int disabled_asset_share_title = 2131952006;
    public static final int do_not_show = 2131952019;
    public static final int download_asset_failed_error_message = 2131952025;
    public static final int downloadable = 2131952030;
    public static final int empty_assets_in_hub = 2131952081;
    public static final int empty_search_result_msg = 2131952097;
    public static final int expiration_date = 2131952237;
    public static final int external_engagement = 2131952242;
    public static final int failed_saving_hub_partial_try_again_title = 2131952248;
    public static final int failed_saving_hub_try_again_title = 2131952249;
    /**
     * hour_short, min_short and sec_short lie far apart (2131952425, 2131952667, 2131953180), so
     * code picking one of the three units needs an explicit mapping and cannot step through them.
     */
    public static final int hour_short = 2131952425;
    /**
     * The nine hub_filter ids fill 2131952432 to 2131952440 without a gap; each with_count entry
     * directly follows its plain form, for example 2131952433 and 2131952434.
     */
    public static final int hub_filter_average_rating = 2131952432;
    public static final int hub_filter_bookmarked_by_me = 2131952433;
    public static final int hub_filter_bookmarked_by_me_with_count = 2131952434;
    public static final int hub_filter_recently_modified = 2131952435;
    public static final int hub_filter_recently_modified_with_count = 2131952436;
    public static final int hub_filter_share_count = 2131952437;
    public static final int hub_filter_shared_by_me = 2131952438;
    public static final int hub_filter_shared_by_me_with_count = 2131952439;
    public static final int hub_filter_view_count = 2131952440;
    /**
     * hub_not_saved_offline is 2131952441 and hub_saved_offline is 2131952443, two apart.
     */
    public static final int hub_not_saved_offline = 2131952441;
    public static final int hub_saved_offline = 2131952443;
    public static final int hub_search_result_with_count = 2131952444;
    public static final int hubs = 2131952445;
    public static final int just_updated = 2131952484;
    /**
     * label_external and label_internal are adjacent, 2131952491 and 2131952492.
     */
    public static final int label_external = 2131952491;
    public static final int label_internal = 2131952492;
    public static final int min_short = 2131952667;
    /**
     * The no_ ids climb unevenly from 2131952782 to 2131952797, so they too are matched only by
     * name or equality.
     */
    public static final int no_asset_owner = 2131952782;
    public static final int no_attributes = 2131952787;
    public static final int no_description = 2131952792;
    public static final int no_expiration_date = 2131952795;
    public static final int no_internet = 2131952797;
    public static final int not_enough_space = 2131952817;
    public static final int not_enough_space_desc = 2131952818;
    public static final int offline_assets_empty_message = 2131952841;
    public static final int offline_assets_loading_message = 2131952842;
    public static final int offline_assets_title = 2131952843;
    public static final int offline_hubs = 2131952845;
    public static final int offline_hubs_and_assets_empty_message = 2131952846;
    public static final int offline_search_pop_up_msg = 2131952848;
    public static final int options = 2131952867;
    public static final int overall_engagement = 2131952877;
    public static final int overall_rating = 2131952879;
    public static final int overview = 2131952881;
    public static final int partial_assets_saved_offline = 2131952888;
    public static final int partial_saving_offline_hub_subtitle = 2131952891;
    public static final int preparing_to_save = 2131952940;
    public static final int properties = 2131952947;
    /**
     * The remove_ ids run from 2131953009 to 2131953019, skipping 2131953014, and the singular and
     * multiple-item variants are separate entries.
     */
    public static final int remove_multiple_saved_offline_desc = 2131953009;
    public static final int remove_multiple_saved_offline_title = 2131953010;
    public static final int remove_saved_asset_hub_auto_sync_error = 2131953011;
    public static final int remove_saved_hub_offline_success = 2131953012;
    public static final int remove_saved_hub_offline_title = 2131953013;
    public static final int remove_saved_offline_desc = 2131953015;
    public static final int remove_saved_offline_success = 2131953016;
    public static final int remove_saved_offline_success_count = 2131953017;
    public static final int remove_saved_offline_title = 2131953018;
    public static final int remove_saving_hub_desc = 2131953019;
    public static final int retry_saved_hub_offline_title = 2131953035;
    public static final int save_asset_offline_failed_msg = 2131953103;
    public static final int save_offline_asset_hub_desc = 2131953109;
    public static final int save_offline_desc_1 = 2131953110;
    public static final int save_offline_title = 2131953111;
    public static final int saved_offline_assets = 2131953118;
    /**
     * The six search_found_in ids are consecutive, 2131953158 to 2131953163; they are still
     * distinct constants and not an indexed table.
     */
    public static final int search_found_in_attribute = 2131953158;
    public static final int search_found_in_content = 2131953159;
    public static final int search_found_in_description = 2131953160;
    public static final int search_found_in_hub = 2131953161;
    public static final int search_found_in_sharing_type = 2131953162;
    public static final int search_found_in_title = 2131953163;
    public static final int sec_short = 2131953180;
    /**
     * see_less (2131953183) and show_less (2131953253) are different strings under similar names,
     * so choosing the wrong one yields a different text.
     */
    public static final int see_less = 2131953183;
    public static final int show_less = 2131953253;
    public static final int show_more = 2131953254;
    /**
     * The partial_failure form of the sync title directly follows the plain form, 2131953332 then
     * 2131953333.
     */
    public static final int sync_time_offline_hub_title = 2131953332;
    public static final int sync_time_offline_hub_title_partial_failure = 2131953333;
    public static final int synced_at_label = 2131953334;
    public static final int title_save_assets_automatically = 2131953397;
    public static final int title_share = 2131953400;
    public static final int updated = 2131953452;
    public static final int usage = 2131953462;
    public static final int view_asset = 2131953477;
    public static final int viewed = 2131953490;
    /**
     * This is the highest string id, 2131953497.
     */
    public static final int waiting_for_internet = 2131953497;

    /**
     * The private constructor prevents instances; the class is only a namespace.
     */
    private R$string() {
    }
}
