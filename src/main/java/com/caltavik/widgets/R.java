package com.caltavik.widgets;

public final class R {

    public static final class attr {
        public static final int action = 2130968576;
        public static final int badgeBackgroundColor = 2130968661;
        public static final int badgePosition = 2130968663;
        public static final int badgeTextColor = 2130968666;

        private attr() {
        }
    }

    public static final class color {
        public static final int disabled_highlighter_color = 2131099792;
        public static final int disabled_color = 2131099791;
        public static final int filter_item_text_selected_color = 2131099833;
        public static final int filter_item_title_color = 2131099834;
        public static final int filter_tag_background_color = 2131099835;
        public static final int filter_tag_border_color = 2131099836;
        public static final int download_sheet_color = 2131099801;
        public static final int download_sheet_text_color = 2131099802;
        public static final int filterActionContainerShadowColor = 2131099830;
        public static final int image_fullscreen_background = 2131099864;
        public static final int voice_over_ppt_draft = 2131100476;

        private color() {
        }
    }

    private R() {
    }

    public static final class drawable {
        public static final int bg_tag_chip_state_list = 2131230893;
        public static final int bg_tag_text_state_list = 2131230894;
        public static final int browse_option_item_circle = 2131230901;
        public static final int ic_attachment = 2131231108;
        public static final int ic_close_16by16 = 2131231142;
        public static final int ic_edit = 2131231188;
        public static final int background_rounded_edittext_grey = 2131230858;
        public static final int ic_learning_object_album = 2131231257;
        public static final int ic_learning_object_doc = 2131231259;
        public static final int ic_learning_object_ppt = 2131231267;
        public static final int ic_learning_object_embedd = 2131231260;
        public static final int ic_learning_object_feedback = 2131231261;
        public static final int ic_learning_object_handout = 2131231262;
        public static final int ic_learning_object_link = 2131231263;
        public static final int ic_learning_object_audio = 2131231258;
        public static final int ic_learning_object_pdf = 2131231265;
        public static final int ic_learning_object_poll = 2131231266;
        public static final int ic_learning_object_quiz = 2131231268;
        public static final int ic_learning_object_randomize = 2131231269;
        public static final int ic_learning_object_scorm = 2131231270;
        public static final int ic_learning_object_text = 2131231271;
        public static final int ic_learning_object_video = 2131231272;
        public static final int ic_learning_object_xls = 2131231273;
        public static final int ic_placeholder_audio = 2131231340;
        public static final int ic_placeholder_doc = 2131231341;
        public static final int ic_placeholder_ppt = 2131231345;
        public static final int ic_placeholder_embed = 2131231342;
        public static final int ic_placeholder_image = 2131231343;
        public static final int ic_placeholder_pdf = 2131231344;
        public static final int ic_placeholder_txt = 2131231346;
        public static final int ic_placeholder_video = 2131231347;
        public static final int ic_placeholder_xls = 2131231348;
        public static final int ic_play = 2131231349;
        public static final int ic_search_clear = 2131231393;
        public static final int rounded_corner_light_gray = 2131231594;
        public static final int search_manager_bg = 2131231607;

        private drawable() {
        }
    }

    public static final class id {
        public static final int LeftBottom = 2131361801;
        public static final int LeftTop = 2131361802;
        public static final int RightBottom = 2131361805;
        public static final int RightTop = 2131361806;
        public static final int actionButtonContainer = 2131361868;
        public static final int actionClearAll = 2131361869;
        public static final int actionDone = 2131361873;
        public static final int actionGroup = 2131361876;
        public static final int actionTv = 2131361889;
        public static final int backButton = 2131362057;
        public static final int background = 2131362059;
        public static final int blockedView = 2131362077;
        public static final int bottomDivider = 2131362087;
        public static final int bottomSheetList = 2131362090;
        public static final int calenderDivider = 2131362115;
        public static final int cancel = 2131362116;
        public static final int cancelButton = 2131362117;
        public static final int clearButton = 2131362194;
        public static final int closeButton = 2131362204;
        public static final int descriptionTv = 2131362376;
        public static final int divider = 2131362399;
        public static final int emptyContainerView = 2131362462;
        public static final int endCalenderDivider = 2131362468;
        public static final int endDate = 2131362469;
        public static final int endDateErrorGroup = 2131362470;
        public static final int endDateErrorTextView = 2131362471;
        public static final int endDivider = 2131362472;
        public static final int endTitle = 2131362475;
        public static final int filterActionButtonContainer = 2131362624;
        public static final int filterActionClearAll = 2131362625;
        public static final int filterActionDone = 2131362626;
        public static final int filterActionReset = 2131362627;
        public static final int filterContainer = 2131362629;
        public static final int filterDivider = 2131362631;
        public static final int filterNameTextView = 2131362634;
        public static final int filterRecyclerView = 2131362636;
        public static final int filter_switch = 2131362639;
        public static final int forwardArrowIv = 2131362689;
        public static final int imageContainer = 2131362777;
        public static final int ivMenu = 2131362863;
        public static final int leftActionTv = 2131362904;
        public static final int leftButtonTv = 2131362906;
        public static final int messageView = 2131363049;
        public static final int nextImageView = 2131363170;
        public static final int npHour = 2131363204;
        public static final int npMinute = 2131363205;
        public static final int playIcon = 2131363321;
        public static final int popupWindowContainerLL = 2131363333;
        public static final int recyclerView = 2131363456;
        public static final int rightActionTv = 2131363518;
        public static final int rightButtonTv = 2131363521;
        public static final int saveOffline = 2131363563;
        public static final int searchEt = 2131363631;
        public static final int searchIcon = 2131363634;
        public static final int searchPB = 2131363636;
        public static final int selectAll = 2131363666;
        public static final int selectedCount = 2131363670;
        public static final int startDate = 2131363758;
        public static final int startDateErrorGroup = 2131363759;
        public static final int startDateErrorTextView = 2131363760;
        public static final int startTitle = 2131363772;
        public static final int textDivider = 2131363891;
        public static final int textView29 = 2131363907;
        public static final int textView30 = 2131363909;
        public static final int threeDotsIV = 2131363940;
        public static final int thumbnailView = 2131363945;
        public static final int titleTextView = 2131363979;
        public static final int titleTv = 2131363980;
        public static final int verticalGuideline = 2131364096;
        public static final int verticalGuidelineFooter = 2131364097;
        public static final int viewLessButton = 2131364113;
        public static final int filterDescriptionTextView = 2131362630;
        public static final int filterRootContainer = 2131362637;
        public static final int itemIV = 2131362848;
        public static final int itemTitleTv = 2131362851;
        public static final int searchViewLayout = 2131363643;
        public static final int searchView = 2131363642;
        public static final int selectorView = 2131363676;
        public static final int tvMenuName = 2131364035;
        public static final int dropdownArrowImageView = 2131362430;
        public static final int thumbImageView = 2131363943;
        public static final int tickArrow = 2131363946;
        public static final int tickBlue = 2131363947;

        private id() {
        }
    }

    public static final class style {
        public static final int DefaultNumberPickerTheme = 2132017447;
        public static final int FilterActionButton = 2132017488;
        public static final int FilterActionButtonBold = 2132017489;
        public static final int FilterRowItemTitleText = 2132017491;
        public static final int FullScreenDialogStyle = 2132017494;
        public static final int MediaSettingTitleStyle = 2132017528;
        public static final int TagSelectionChip = 2132017635;

        private style() {
        }
    }

    public static final class layout {
        public static final int bottom_sheet_menu_list_item = 2131558472;
        public static final int filter_date_range_fragment = 2131558653;
        public static final int filter_expandable_item_fagment = 2131558654;
        public static final int filter_list_fragment = 2131558655;
        public static final int m_t_simple_search_view = 2131558783;
        public static final int multi_select_disabled_item = 2131558875;
        public static final int multi_select_filter_item = 2131558876;
        public static final int next_filter_item = 2131558878;
        public static final int popup_window_view_item = 2131558926;
        public static final int single_select_filter_item = 2131559000;
        public static final int switch_filter_item = 2131559008;
        public static final int bottom_sheet_menu_fragment = 2131558471;
        public static final int browse_options_fragment = 2131558475;
        public static final int browse_options_fragment_item = 2131558476;
        public static final int chip_tagview_item = 2131558500;
        public static final int confirm_bottom_sheet = 2131558545;
        public static final int popup_window_view = 2131558925;
        public static final int custom_date_range_item = 2131558560;
        public static final int dashboard_webview_sticky = 2131558571;
        public static final int date_selector_item = 2131558574;
        public static final int download_layout = 2131558594;
        public static final int flow_text_view = 2131558656;
        public static final int footer_view = 2131558657;
        public static final int fragment_bottom_sheet_dialog = 2131558676;
        public static final int item_expandable_filter_header = 2131558725;
        public static final int search_view_layout = 2131558981;
        public static final int time_picker = 2131559033;

        private layout() {
        }
    }

    public static final class string {
        public static final int clear_label = 2131951849;
        public static final int clear_text = 2131951850;
        public static final int subtitle_no_attributes = 2131953318;
        public static final int title_no_attributes = 2131953395;
        public static final int no_attribute_asset_hub = 2131952786;
        public static final int default_filter = 2131951976;
        public static final int filter_by_competency_assessment = 2131952282;
        public static final int filter_by_sessions = 2131952290;
        public static final int filter_description = 2131952293;
        public static final int filter_empty_coaching_message = 2131952294;
        public static final int filter_empty_competency_message = 2131952295;
        public static final int filter_empty_title = 2131952296;
        public static final int filter_end_date = 2131952297;
        public static final int filter_end_date_unselected_error = 2131952298;
        public static final int filter_label = 2131952299;
        public static final int filter_start_date = 2131952330;
        public static final int filter_start_date_unselected_error = 2131952331;
        public static final int filter_start_greater_then_end_date_error = 2131952332;
        public static final int invalid_time_selected = 2131952477;
        public static final int learning_object_audio = 2131952504;
        public static final int learning_object_doc = 2131952505;
        public static final int learning_object_lo_embedd = 2131952517;
        public static final int learning_object_handout = 2131952508;
        public static final int learning_object_link = 2131952513;
        public static final int learning_object_pdf = 2131952528;
        public static final int learning_object_poll = 2131952529;
        public static final int learning_object_ppt = 2131952531;
        public static final int learning_object_quiz = 2131952533;
        public static final int learning_object_text_feedback = 2131952538;
        public static final int learning_object_text = 2131952536;
        public static final int learning_object_video = 2131952541;
        public static final int learning_object_xls = 2131952544;
        public static final int learning_object_zip = 2131952546;
        public static final int n_more_files = 2131952759;
        public static final int no_filter_values_available = 2131952796;
        public static final int no_search_list_available_filter = 2131952806;
        public static final int no_search_result_filter = 2131952807;
        public static final int no_tag_search_result_filter = 2131952811;
        public static final int reset = 2131953026;
        public static final int save_offline = 2131953108;
        public static final int search_hint_label = 2131953171;
        public static final int search_sessions_hint = 2131953178;
        public static final int show_all_default_filter = 2131953251;

        private string() {
        }
    }

    public static final class styleable {
        public static final int[] BadgeFloatingButton = {2130968661, 2130968663, 2130968666};
        public static final int BadgeFloatingButton_badgeBackgroundColor = 0;
        public static final int BadgeFloatingButton_badgePosition = 1;
        public static final int BadgeFloatingButton_badgeTextColor = 2;
        public static final int[] SelectionView = {2130968576};
        public static final int SelectionView_action = 0;

        private styleable() {
        }
    }
}
