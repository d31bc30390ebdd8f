/*
 * Holds the profile module's view, destination, action and menu item ids as int constants, each
 * name with its own distinct value. The private constructor leaves the class as a namespace only.
 */
package com.caltavik.profile;

/**
 * Static final int fields with constant values are copied at compile time into each class that
 * reads them. A changed value here therefore takes effect only after those classes are rebuilt.
 */
public final class R$id {
    /**
     * actionProfile (2131361883) and the four action_navigate_to_* ids below all differ from the
     * two action ids in com.caltavik.navigation.R$id (2131361924, 2131361933), so an id taken from
     * one class never equals one from the other.
     */
    public static final int actionProfile = 2131361883;
    public static final int action_navigate_to_changePassword = 2131361922;
    public static final int action_navigate_to_profile_edit = 2131361929;
    public static final int action_navigate_to_sendFeedback = 2131361934;
    public static final int action_navigate_to_settings = 2131361935;
    public static final int addLogImfoIv = 2131361953;
    public static final int addLogImfoSeperator = 2131361954;
    public static final int appLicenceView = 2131361987;
    public static final int appVersionTv = 2131361988;
    /**
     * The askForReminder* and askReminder* ids run from 2131361994 to 2131361999 with no gaps, so
     * each of these six names has its own value.
     */
    public static final int askForReminderInfoTv = 2131361994;
    public static final int askForReminderSwitchTv = 2131361995;
    public static final int askForReminderTv = 2131361996;
    public static final int askForReminderTvSeperator = 2131361997;
    public static final int askReminderContentView = 2131361998;
    public static final int askReminderView = 2131361999;
    public static final int baseErrorViewImage = 2131362070;
    public static final int baseErrorViewText = 2131362072;
    public static final int bottomBar = 2131362083;
    public static final int cancelButton = 2131362117;
    public static final int cancelDeleteButton = 2131362119;
    public static final int changePasswordFragment = 2131362163;
    public static final int changePasswordIv = 2131362164;
    public static final int changePasswordTv = 2131362165;
    public static final int changePasswordView = 2131362166;
    public static final int closeButton = 2131362204;
    public static final int closeImageButton = 2131362206;
    public static final int confirmPasswordEt = 2131362251;
    public static final int confirmPasswordSubmitIv = 2131362254;
    public static final int confirmPasswordTil = 2131362256;
    public static final int dataContainerView = 2131362316;
    /**
     * deepLink9 (2131362347) and deeplinkProfile (2131362355) have separate values despite their
     * similar names, so code must name the exact field it means.
     */
    public static final int deepLink9 = 2131362347;
    public static final int deleteButton = 2131362358;
    public static final int deleteContentInfoIv = 2131362359;
    public static final int deleteSavedContentDividerView = 2131362362;
    public static final int deleteSavedContentTv = 2131362363;
    public static final int deleteSavedContentTvSeperator = 2131362364;
    public static final int deleteSavedContentValueTv = 2131362365;
    public static final int deleteSavedContentView = 2131362366;
    public static final int deleteUndoneWarnTv = 2131362367;
    public static final int deleteWarnTv = 2131362368;
    /**
     * Placed after the delete* ids, though both its name and its value, 2131362355, sort before
     * them. Field order in this class carries no meaning, and nothing should depend on it.
     */
    public static final int deeplinkProfile = 2131362355;
    public static final int edit = 2131362446;
    public static final int editProfileFragment = 2131362448;
    public static final int editProfileTv = 2131362449;
    public static final int email = 2131362457;
    public static final int emptyContainerView = 2131362462;
    public static final int errorContainerView = 2131362498;
    public static final int faqHelpTv = 2131362599;
    public static final int faqHelpTvSeperator = 2131362600;
    public static final int faqHelpView = 2131362601;
    public static final int feedbackEt = 2131362605;
    public static final int jobTitle = 2131362869;
    public static final int licenseSeperator = 2131362914;
    public static final int licenseTextView = 2131362915;
    public static final int loadingContainerView = 2131362931;
    public static final int logoutTv = 2131362969;
    /**
     * Paired ids such as managerFieldAC and managerFieldTIL, or oldPasswordEt and oldPasswordTil,
     * are separate values, so each lookup must use the id of the exact view it wants.
     */
    public static final int managerFieldAC = 2131362986;
    public static final int managerFieldTIL = 2131362987;
    public static final int menu_action_send = 2131363043;
    public static final int name = 2131363128;
    public static final int newPasswordEt = 2131363146;
    public static final int newPasswordTil = 2131363147;
    public static final int oldPasswordEt = 2131363216;
    public static final int oldPasswordTil = 2131363217;
    /**
     * The ids from 2131363347 to 2131363359 run one apart with no gaps, so no two names in this
     * block share a value.
     */
    public static final int privacyPolicyContentView = 2131363347;
    public static final int privacyPolicyIv = 2131363348;
    public static final int privacyPolicyTv = 2131363349;
    public static final int privacyPolicyTvSeperator = 2131363350;
    public static final int profileEditBottomDivider = 2131363351;
    public static final int profileEditBottomGuideline = 2131363352;
    public static final int profileEditDeeplink = 2131363353;
    public static final int profileEditRecyclerView = 2131363354;
    public static final int profileFragment = 2131363355;
    public static final int profileImage = 2131363356;
    public static final int profileNameValue = 2131363357;
    public static final int profileNameValueTil = 2131363358;
    public static final int profileNameValueTvSeperator = 2131363359;
    public static final int profileSwipeRefreshLayout = 2131363362;
    public static final int rateAppIv = 2131363422;
    public static final int rateAppTv = 2131363423;
    public static final int rateAppTvSeperator = 2131363424;
    public static final int rateAppView = 2131363425;
    public static final int saveButton = 2131363558;
    public static final int searchEt = 2131363631;
    public static final int searchLL = 2131363635;
    public static final int sendFeedbackFragment = 2131363678;
    public static final int sendFeedbackTv = 2131363679;
    public static final int sendFeedbackTvSeperator = 2131363680;
    public static final int sendFeedbackView = 2131363681;
    public static final int settingsFragment = 2131363715;
    public static final int settingsTv = 2131363716;
    public static final int settingsTvSeperator = 2131363717;
    public static final int settingsView = 2131363718;
    public static final int startTypingText = 2131363774;
    public static final int userImage = 2131364083;
    public static final int userImageEditImage = 2131364084;
    public static final int username = 2131364091;
    public static final int wifiOnlyIv = 2131364164;
    public static final int wifiOnlyTv = 2131364165;
    public static final int wifiOnlyTvSeperator = 2131364166;

    /**
     * Private and empty, so no instance can be created from outside and all access goes through
     * the static fields.
     */
    private R$id() {
    }
}
