/*
 * Gives every view, fragment destination and navigation action in the login flow an integer id,
 * used with findViewById or view binding to reach widgets and with the Navigation component to
 * move between screens. Names group by screen prefix (accountPassword, checkMail, learningDialog,
 * loginOptionsFragment, resetPassword), so one screen's widgets sit together. Values rise in the
 * same order as the names, and each must be unique within the app's id space, since two views
 * sharing an id in one layout make findViewById return only the first match.
 */
package com.caltavik.login;

public final class R$id {
    /**
     * Widgets of the account-password screen, covering its password field and input layout, submit
     * and reset buttons with their progress bars, greeting text and user image.
     */
    public static final int accountPasswordAcceptView = 2131361848;
    public static final int accountPasswordActionView = 2131361849;
    public static final int accountPasswordBackIv = 2131361850;
    public static final int accountPasswordEnterPasswordMsg = 2131361851;
    public static final int accountPasswordFragentPasswordEt = 2131361852;
    public static final int accountPasswordFragentPasswordTil = 2131361853;
    /**
     * The submit action keeps a text view and a progress bar under separate ids, so the code can
     * hide one and show the other while a request is pending.
     */
    public static final int accountPasswordFragentsubmitPB = 2131361854;
    public static final int accountPasswordFragentsubmitTv = 2131361855;
    public static final int accountPasswordFragment = 2131361856;
    public static final int accountPasswordFragmentResetPassword = 2131361857;
    public static final int accountPasswordFragmentResetPasswordPB = 2131361858;
    public static final int accountPasswordGreetingMsg = 2131361859;
    public static final int accountPasswordUserImageIv = 2131361860;
    /**
     * Action ids are passed to NavController.navigate; each must name an action that the
     * navigation graph defines from the current destination, otherwise navigate throws
     * IllegalArgumentException.
     */
    public static final int action_navigate_to_accountPasswordFragment = 2131361921;
    public static final int action_navigate_to_loginOptionsFragment = 2131361925;
    public static final int action_navigate_to_loginWebFragment = 2131361926;
    public static final int action_navigate_to_resetPasswordFragment = 2131361930;
    public static final int action_navigate_to_scheduledMaintenanceFragment = 2131361933;
    /**
     * Ids shared across screens, such as toolbar and progressBar, may appear in several layouts,
     * since they only need to be unique inside one inflated hierarchy.
     */
    public static final int backgroundBanner = 2131362060;
    public static final int bottom_sheet = 2131362093;
    public static final int btnSkip = 2131362109;
    public static final int changePasswordAcceptView = 2131362162;
    /**
     * Widgets of the check-mail screen, shown after a reset or activation email is sent.
     */
    public static final int checkMailBackRespIv = 2131362171;
    public static final int checkMailBackToHome = 2131362172;
    public static final int checkMailContainer = 2131362173;
    public static final int checkMailEmailSentTv = 2131362174;
    public static final int checkMailImage = 2131362175;
    public static final int checkMailRl = 2131362176;
    public static final int checkMailText = 2131362177;
    /**
     * Confirm-password controls used while creating a password.
     */
    public static final int confirmPasswordGoIB = 2131362252;
    public static final int confirmPasswordRelativeLayout = 2131362253;
    public static final int confirmPasswordTextInputLayout = 2131362255;
    public static final int containerView = 2131362261;
    public static final int createPasswordTv = 2131362290;
    public static final int dropdownText = 2131362431;
    public static final int emailEt = 2131362459;
    public static final int enterEmail = 2131362481;
    public static final int enterEmailTextInputLayout = 2131362482;
    public static final int enterPasswordTextInputLayout = 2131362483;
    public static final int getStartedButton = 2131362700;
    /**
     * Controls of the dialog where a learning site URL is typed, with paired text and progress ids
     * for its Go action.
     */
    public static final int learningDialogGoPB = 2131362889;
    public static final int learningDialogGoTv = 2131362890;
    public static final int learningDialogTitleTv = 2131362891;
    public static final int learningDialogUrlEt = 2131362892;
    public static final int learningDialogUrlTIL = 2131362893;
    /**
     * Fragment destination ids like this one name nodes in the navigation graph and are the
     * targets the action ids lead to.
     */
    public static final int learningFragment = 2131362894;
    public static final int learningFragmentBackButton = 2131362895;
    public static final int learningSiteAndEmailToggle = 2131362898;
    public static final int learningSiteBox = 2131362899;
    public static final int learningSiteEditTextTextView = 2131362900;
    public static final int loadingContainerView = 2131362931;
    public static final int loadingProgressBar = 2131362938;
    public static final int loginCheckMailContainer = 2131362946;
    public static final int loginInitFragment = 2131362947;
    public static final int loginNavigationFragment = 2131362948;
    public static final int loginOptionEmailContainer = 2131362949;
    public static final int loginOptionTextInputLayout = 2131362952;
    /**
     * The login options screen: the email field, the Go button, the list container for sign-in
     * options, and the links for terms and privacy.
     */
    public static final int loginOptionsFragment = 2131362953;
    public static final int loginOptionsFragmentAndTv = 2131362954;
    public static final int loginOptionsFragmentCompanyImageIv = 2131362955;
    public static final int loginOptionsFragmentEmailEt = 2131362956;
    public static final int loginOptionsFragmentGoTv = 2131362957;
    public static final int loginOptionsFragmentLoginOptionsLl = 2131362958;
    public static final int loginOptionsFragmentPrivacyTv = 2131362959;
    public static final int loginOptionsFragmentSiteUrlTv = 2131362960;
    public static final int loginOptionsFragmentTcTv = 2131362961;
    public static final int loginOptionsFragmentTermsTv = 2131362962;
    public static final int loginOptionsIv = 2131362963;
    public static final int loginOptionsTitleTv = 2131362964;
    public static final int loginSSOVerificationFragment = 2131362965;
    public static final int loginToolbar = 2131362966;
    public static final int loginWebFragment = 2131362967;
    /**
     * Id of the graph itself, as used in popUpTo or nested navigation; it differs from
     * R$navigation.login_navigation_graph, which names the XML resource to inflate, and the two
     * are not interchangeable.
     */
    public static final int login_navigation_graph = 2131362968;
    /**
     * Container for an animation played by the Lottie library.
     */
    public static final int lottieAnimationView = 2131362970;
    /**
     * Page indicator that tracks the position of viewPager during onboarding.
     */
    public static final int pageIndicatorView = 2131363270;
    public static final int passwordEt = 2131363292;
    public static final int passwordLayoutContainer = 2131363293;
    public static final int progressBar = 2131363380;
    public static final int resetPasswordBackIv = 2131363469;
    public static final int resetPasswordEt = 2131363470;
    public static final int resetPasswordFragment = 2131363471;
    public static final int scheduledMaintenanceFragment = 2131363591;
    public static final int toolbar = 2131363986;
    /**
     * Progress bar shown while a username is being checked.
     */
    public static final int usernameVerifyPB = 2131364092;
    public static final int viewPager = 2131364115;
    /**
     * A view switcher shows only one child at a time, so each flow swaps its child views instead
     * of navigating away.
     */
    public static final int viewSwitcherRegisterUser = 2131364119;
    public static final int viewSwitcherResetPassword = 2131364120;
    public static final int walkThroughDescriptionTv = 2131364139;
    public static final int walkThroughTitleTv = 2131364140;
    public static final int welcomeImageView = 2131364151;
    /**
     * Web view for the SAML sign-in page.
     */
    public static final int wv_saml = 2131364179;

    /**
     * Private constructor; this class only holds ids.
     */
    private R$id() {}
}
