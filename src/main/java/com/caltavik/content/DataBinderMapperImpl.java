/*
 * Maps this module's layout resources to the data-binding classes that bind them, for the androidx
 * data binding library. A layout id from the R class is first turned into a small local index from
 * 1 to 87 by INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that index, checks the root
 * view's tag against the one string expected for that layout, and constructs the matching binding.
 * getLayoutId runs the other way, from tag string to layout id, through InnerLayoutIdLookup. All
 * state is static tables that are filled once in static initializers and only read afterward.
 */
package com.caltavik.content;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.databinding3.EmbedQuestionFragmentBindingImpl;
import app.databinding3.LeaderBoardItemBindingImpl;
import app.databinding3.QuizLabelBindingImpl;
import app.databinding3.MapQuizPlayerBindingImpl;
import app.databinding3.RandomizeWelbeTraBindingImpl;
import app.databinding3.TextAnswerAttemptBindingImpl;
import app.databinding3.LabelItemBindingImpl;
import app.databinding3.EmbeddedMediaPlayerBindingImpl;
import app.databinding3.HofLeaderboardListItemRankFirstBinding;
import app.databinding3.LeaderboardGroupsBottomsheetBinding;
import app.databinding3.MapViewBindingImpl;
import app.databinding3.RecyclerViewTitleBindingImpl;
import app.databinding3.TextAnswerBindingImpl;
import app.databinding3.AssessmentLabelImageOptionBindingImpl;
import app.databinding3.EntityProgressSummaryListItemBinding;
import app.databinding3.HofLeaderboardListItemRankSecondBinding;
import app.databinding3.LeaderboardSpinnerDropdownItemBinding;
import app.databinding3.MciOptionLargeBinding;
import app.databinding3.RevealAnswerHiddenBinding;
import app.databinding3.TextFeedbackBinding;
import app.databinding3.AssessmentLabelOptionBinding;
import app.databinding3.ContentHeaderBindingImpl;
import app.databinding3.HofLeaderboardListItemRankThirdBindingImpl;
import app.databinding3.WelbeTraContentBottomBarBindingImpl;
import app.databinding3.MciOptionItemBindingImpl;
import app.databinding3.ScoreBreakDownBindingImpl;
import app.databinding3.TextViewerBindingImpl;
import app.databinding3.AssessmentSummaryScoreBoardItemBinding;
import app.databinding3.DataListBindingImpl;
import app.databinding3.HofLeaderboardOptOutListItemBindingImpl;
import app.databinding3.QuizScoreBindingImpl;
import app.databinding3.MultipleChoiceBindingImpl;
import app.databinding3.QuestionHeaderBindingImpl;
import app.databinding3.TrueFalseAnswerBindingImpl;
import app.databinding3.ScoreProgressBindingImpl;
import app.databinding3.WelbeTraInfoBindingImpl;
import app.databinding3.SectionalRankingItemBindingImpl;
import app.databinding3.WelbeTraContentBinding;
import app.databinding3.MultipleChoiceOptionBinding;
import app.databinding3.TextOptionBinding;
import app.databinding3.TrueFalseOptionBindingImpl;
import app.databinding3.CourseDetailBinding;
import app.databinding3.EntityUserScoreViewBinding;
import app.databinding3.HofLeaderboardSelfListItemBinding;
import app.databinding3.WelbeTraEmbeddMissionBinding;
import app.databinding3.NotSupportedContentBinding;
import app.databinding3.ScoreBreakdownWarningBinding;
import app.databinding3.TrueFalseViewBinding;
import app.databinding3.ContentDetailActivityBindingImpl;
import app.databinding3.FullScreenContentFragmentBindingImpl;
import app.databinding3.ImageViewerFragmentBindingImpl;
import app.databinding3.FrameContainerBindingImpl;
import app.databinding3.PdfViewerBindingImpl;
import app.databinding3.CompletionStateBindingImpl;
import app.databinding3.AudioPlayerBindingImpl;
import app.databinding3.ContentDrawerFragmentBinding;
import app.databinding3.HandoutViewerBinding;
import app.databinding3.ImageViewerItemBinding;
import app.databinding3.WelbeTraLockedViewBinding;
import app.databinding3.PdfViewerHomeBinding;
import app.databinding3.SummaryLeaderboardFragmentBinding;
import app.databinding3.ViewVideoBinding;
import app.databinding3.ContentDrawerWelbeTraListItemBinding;
import app.databinding3.HangmanQuizBindingImpl;
import app.databinding3.LabelImageOptionBindingImpl;
import app.databinding3.RandomizeWelbeTraViewBindingImpl;
import app.databinding3.PdfViewerResponsiveBindingImpl;
import app.databinding3.FrameBindingImpl;
import app.databinding3.TopicItemBindingImpl;
import app.databinding3.HofFragmentBinding;
import app.databinding3.LabelImageOptionCorrectBinding;
import app.databinding3.WelbeTraSelectedAnswerViewBinding;
import app.databinding3.PollItemBinding;
import app.databinding3.SupportedDocumentFragmentBinding;
import app.databinding3.CourseFragmentBottomViewBinding;
import app.databinding3.HofLeaderboardAggregatedFragmentBinding;
import app.databinding3.LabelOptionBindingImpl;
import app.databinding3.MapQuizOptionViewLeftBinding;
import app.databinding3.PollListItemWithVotesBinding;
import app.databinding3.SupportedDocumentListItemBinding;
import app.databinding3.CourseFragmentPopupReattemptBinding;
import app.databinding3.HofLeaderboardFragmentBinding;
import app.databinding3.LabelOptionCorrectBinding;
import app.databinding3.MapQuizOptionViewRightBinding;
import app.databinding3.PollViewBinding;
import app.databinding3.SupportedDocumentViewBinding;
import app.databinding3.EloMandatoryBinding;

/**
 * Extends the library's DataBinderMapper but declares no instance fields, so every method reads
 * only the static tables below and any number of instances behave alike.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local indexes run from 1 to 87 in alphabetical order of layout name, one per layout this
     * mapper binds. None may be 0, because SparseIntArray.get returns 0 for a missing key and
     * getDataBinder treats 0 as a layout it does not own. Adding a layout takes four matching
     * edits: a new unique index here, a put in the static block, a case in the switch and a tag
     * entry in InnerLayoutIdLookup. Leaving out any one makes that layout either fail to bind or
     * fail to resolve from its tag.
     */
    private static final int LAYOUT_ASSESSMENTLABELCORRECTMATCHVIEW = 1;

    private static final int LAYOUT_ASSESSMENTLABELIMAGEOPTION = 2;

    private static final int LAYOUT_ASSESSMENTLABELOPTION = 3;

    private static final int LAYOUT_ASSESSMENTSUMMARYSCOREBOARDITEM = 4;

    private static final int LAYOUT_BOTTOMSHEETSCORECARD = 5;

    /**
     * Index 6 belongs to catalog_content_player, but its case builds a CourseDetailBinding. The
     * index follows the layout name, not the binding class name, so search by layout name when
     * tracing which case a resource reaches.
     */
    private static final int LAYOUT_CATALOGCONTENTPLAYER = 6;

    private static final int LAYOUT_CONTENTDETAILACTIVITY = 7;

    private static final int LAYOUT_CONTENTDRAWERFRAGMENT = 8;

    private static final int LAYOUT_CONTENTDRAWERLEARNINGOBJECTLISTITEM = 9;

    private static final int LAYOUT_CONTENTDRAWERTOPICLISTITEM = 10;

    private static final int LAYOUT_COURSEFRAGMENTBOTTOMVIEW = 11;

    private static final int LAYOUT_COURSEFRAGMENTPOPUPREATTEMPT = 12;

    private static final int LAYOUT_ELOMANDATORY = 13;

    private static final int LAYOUT_EMBEDQUESTIONFRAGMENT = 14;

    private static final int LAYOUT_EMBEDDEDMEDIAPLAYER = 15;

    private static final int LAYOUT_ENTITYPROGRESSSUMMARYLISTITEM = 16;

    /**
     * Index 17, entity_summary_esign_pending_item, sits between 16 and 18 only because of
     * alphabetical order. The numbers carry no meaning beyond being distinct and positive.
     */
    private static final int LAYOUT_ENTITYSUMMARYESIGNPENDINGITEM = 17;

    private static final int LAYOUT_ENTITYSUMMARYFRAGMENT = 18;

    private static final int LAYOUT_ENTITYSUMMARYLISTITEM = 19;

    private static final int LAYOUT_ENTITYUSERSCOREVIEW = 20;

    private static final int LAYOUT_FULLSCREENCONTENTFRAGMENT = 21;

    private static final int LAYOUT_HANDOUTVIEWER = 22;

    private static final int LAYOUT_HANGMANVIEW = 23;

    private static final int LAYOUT_HOFFRAGMENT = 24;

    private static final int LAYOUT_HOFLEADERBOARDAGGREGATEDFRAGMENT = 25;

    private static final int LAYOUT_HOFLEADERBOARDFRAGMENT = 26;

    private static final int LAYOUT_HOFLEADERBOARDLISTITEM = 27;

    private static final int LAYOUT_HOFLEADERBOARDLISTITEMRANKFIRST = 28;

    private static final int LAYOUT_HOFLEADERBOARDLISTITEMRANKSECOND = 29;

    private static final int LAYOUT_HOFLEADERBOARDLISTITEMRANKTHIRD = 30;

    private static final int LAYOUT_HOFLEADERBOARDOPTOUTLISTITEM = 31;

    private static final int LAYOUT_HOFLEADERBOARDSECTIONLISTITEM = 32;

    private static final int LAYOUT_HOFLEADERBOARDSELFLISTITEM = 33;

    private static final int LAYOUT_IMAGEVIEWER = 34;

    private static final int LAYOUT_IMAGEVIEWERITEM = 35;

    private static final int LAYOUT_LABELIMAGEOPTION = 36;

    private static final int LAYOUT_LABELIMAGEOPTIONCORRECT = 37;

    private static final int LAYOUT_LABELOPTION = 38;

    private static final int LAYOUT_LABELOPTIONCORRECT = 39;

    private static final int LAYOUT_LABELVIEW = 40;

    private static final int LAYOUT_LEADERBOARDGROUPSBOTTOMSHEET = 41;

    private static final int LAYOUT_LEADERBOARDSPINNERDROPDOWNITEM = 42;

    private static final int LAYOUT_LEARNINGOBJECTCONTENTBOTTOMBAR = 43;

    private static final int LAYOUT_LEARNINGOBJECTCONTENTTOPBAR = 44;

    private static final int LAYOUT_LEARNINGOBJECTCONTENTVIEW = 45;

    private static final int LAYOUT_LEARNINGOBJECTEMBEDDMISSION = 46;

    private static final int LAYOUT_LEARNINGOBJECTENTITYSUMMARYVIEW = 47;

    private static final int LAYOUT_LEARNINGOBJECTLOCKEDVIEW = 48;

    private static final int LAYOUT_LEARNINGOBJECTRANDOMIZEVIEW = 49;

    private static final int LAYOUT_LEARNINGOBJECTSELECTEDANSWERVIEW = 50;

    private static final int LAYOUT_MAPQUIZOPTIONVIEWLEFT = 51;

    private static final int LAYOUT_MAPQUIZOPTIONVIEWRIGHT = 52;

    private static final int LAYOUT_MAPQUIZVIEW = 53;

    private static final int LAYOUT_MAPVIEW = 54;

    private static final int LAYOUT_MCIOPTIONLARGE = 55;

    /**
     * Index 56 is for the layout spelled mci_options_small, with a plural "options", while 55 is
     * mci_option_large with a singular one. The tag string and the sKeys key for 56 keep that
     * plural spelling.
     */
    private static final int LAYOUT_MCIOPTIONSSMALL = 56;

    private static final int LAYOUT_MCIVIEW = 57;

    private static final int LAYOUT_MCQOPTION = 58;

    private static final int LAYOUT_NOTSUPPORTEDCONTENT = 59;

    private static final int LAYOUT_PDFVIEWER = 60;

    private static final int LAYOUT_PDFVIEWERHOME = 61;

    private static final int LAYOUT_PDFVIEWERRESPONSIVE = 62;

    private static final int LAYOUT_POLLITEM = 63;

    private static final int LAYOUT_POLLLISTITEMWITHVOTES = 64;

    private static final int LAYOUT_POLLVIEW = 65;

    private static final int LAYOUT_RANDOMQUESTIONDRAWERLAYOUT = 66;

    private static final int LAYOUT_RECYCLERVIEWTITLE = 67;

    private static final int LAYOUT_REVEALANSWERHIDDEN = 68;

    private static final int LAYOUT_SCOREBREAKDOWN = 69;

    private static final int LAYOUT_SCOREBREAKDOWNITEM = 70;

    private static final int LAYOUT_SCOREBREAKDOWNPARENTITEM = 71;

    private static final int LAYOUT_SCOREBREAKDOWNWARNING = 72;

    private static final int LAYOUT_SCORECARDDISABLEDSCORING = 73;

    private static final int LAYOUT_SUMMARYLEADERBOARDFRAGMENT = 74;

    private static final int LAYOUT_SUPPORTEDDOCUMENTACTIVITY = 75;

    private static final int LAYOUT_SUPPORTEDDOCUMENTFRAGMENT = 76;

    private static final int LAYOUT_SUPPORTEDDOCUMENTLISTITEM = 77;

    private static final int LAYOUT_SUPPORTEDDOCUMENTVIEW = 78;

    private static final int LAYOUT_TEXTANSWER = 79;

    private static final int LAYOUT_TEXTANSWERATTEMPTITEMLAYOUT = 80;

    private static final int LAYOUT_TEXTFEEDBACK = 81;

    private static final int LAYOUT_TEXTVIEWER = 82;

    private static final int LAYOUT_TRUEFALSEANSWERVIEW = 83;

    private static final int LAYOUT_TRUEFALSEOPTION = 84;

    private static final int LAYOUT_TRUEFALSEVIEW = 85;

    private static final int LAYOUT_VIEWAUDIO = 86;

    /**
     * 87 is both the highest index and the number of layouts, which is why both lookup tables are
     * created with capacity 87.
     */
    private static final int LAYOUT_VIEWVIDEO = 87;

    /**
     * Translates an R.layout id, which is a large resource integer, into the compact index above
     * so the switch can use small constant cases. It is sized for the 87 entries put into it, so
     * it does not grow while the static block runs. A lookup of an id that was never put, such as
     * a layout of another module, returns 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);

    static {
        // Runs once when the class is initialized, before any method can read the table, so
        // getDataBinder never sees a partly filled lookup. Example:
        // R.layout.assessment_label_correct_match_view is stored with value 1, so a later get with
        // that resource id yields 1 and selects the first case of the switch.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_label_correct_match_view, LAYOUT_ASSESSMENTLABELCORRECTMATCHVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_label_image_option, LAYOUT_ASSESSMENTLABELIMAGEOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_label_option, LAYOUT_ASSESSMENTLABELOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.assessment_summary_score_board_item, LAYOUT_ASSESSMENTSUMMARYSCOREBOARDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet_score_card, LAYOUT_BOTTOMSHEETSCORECARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_content_player, LAYOUT_CATALOGCONTENTPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_detail_activity, LAYOUT_CONTENTDETAILACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_drawer_fragment, LAYOUT_CONTENTDRAWERFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_drawer_learning_object_list_item, LAYOUT_CONTENTDRAWERLEARNINGOBJECTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_drawer_topic_list_item, LAYOUT_CONTENTDRAWERTOPICLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_fragment_bottom_view, LAYOUT_COURSEFRAGMENTBOTTOMVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.course_fragment_popup_reattempt, LAYOUT_COURSEFRAGMENTPOPUPREATTEMPT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.elo_mandatory, LAYOUT_ELOMANDATORY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.embed_question_fragment, LAYOUT_EMBEDQUESTIONFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.embedded_media_player, LAYOUT_EMBEDDEDMEDIAPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_progress_summary_list_item, LAYOUT_ENTITYPROGRESSSUMMARYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_summary_esign_pending_item, LAYOUT_ENTITYSUMMARYESIGNPENDINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_summary_fragment, LAYOUT_ENTITYSUMMARYFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_summary_list_item, LAYOUT_ENTITYSUMMARYLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.entity_user_score_view, LAYOUT_ENTITYUSERSCOREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.full_screen_content_fragment, LAYOUT_FULLSCREENCONTENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.handout_viewer, LAYOUT_HANDOUTVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hangman_view, LAYOUT_HANGMANVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_fragment, LAYOUT_HOFFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_aggregated_fragment, LAYOUT_HOFLEADERBOARDAGGREGATEDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_fragment, LAYOUT_HOFLEADERBOARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_list_item, LAYOUT_HOFLEADERBOARDLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_list_item_rank_first, LAYOUT_HOFLEADERBOARDLISTITEMRANKFIRST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_list_item_rank_second, LAYOUT_HOFLEADERBOARDLISTITEMRANKSECOND);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_list_item_rank_third, LAYOUT_HOFLEADERBOARDLISTITEMRANKTHIRD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_opt_out_list_item, LAYOUT_HOFLEADERBOARDOPTOUTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_section_list_item, LAYOUT_HOFLEADERBOARDSECTIONLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hof_leaderboard_self_list_item, LAYOUT_HOFLEADERBOARDSELFLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer, LAYOUT_IMAGEVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_viewer_item, LAYOUT_IMAGEVIEWERITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_image_option, LAYOUT_LABELIMAGEOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_image_option_correct, LAYOUT_LABELIMAGEOPTIONCORRECT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_option, LAYOUT_LABELOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_option_correct, LAYOUT_LABELOPTIONCORRECT);
        // label_view maps to 40 and is bound by QuizLabelBindingImpl. Together with 36 to 39, this
        // gives five label layouts whose tags differ only in their suffix words.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.label_view, LAYOUT_LABELVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_groups_bottomsheet, LAYOUT_LEADERBOARDGROUPSBOTTOMSHEET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.leaderboard_spinner_dropdown_item, LAYOUT_LEADERBOARDSPINNERDROPDOWNITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_content_bottom_bar, LAYOUT_LEARNINGOBJECTCONTENTBOTTOMBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_content_top_bar, LAYOUT_LEARNINGOBJECTCONTENTTOPBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_content_view, LAYOUT_LEARNINGOBJECTCONTENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_embedd_mission, LAYOUT_LEARNINGOBJECTEMBEDDMISSION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_entity_summary_view, LAYOUT_LEARNINGOBJECTENTITYSUMMARYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_locked_view, LAYOUT_LEARNINGOBJECTLOCKEDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_randomize_view, LAYOUT_LEARNINGOBJECTRANDOMIZEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.learning_object_selected_answer_view, LAYOUT_LEARNINGOBJECTSELECTEDANSWERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_quiz_option_view_left, LAYOUT_MAPQUIZOPTIONVIEWLEFT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_quiz_option_view_right, LAYOUT_MAPQUIZOPTIONVIEWRIGHT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_quiz_view, LAYOUT_MAPQUIZVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.map_view, LAYOUT_MAPVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mci_option_large, LAYOUT_MCIOPTIONLARGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mci_options_small, LAYOUT_MCIOPTIONSSMALL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mci_view, LAYOUT_MCIVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mcq_option, LAYOUT_MCQOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.not_supported_content, LAYOUT_NOTSUPPORTEDCONTENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_viewer, LAYOUT_PDFVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_viewer_home, LAYOUT_PDFVIEWERHOME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pdf_viewer_responsive, LAYOUT_PDFVIEWERRESPONSIVE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_item, LAYOUT_POLLITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_list_item_with_votes, LAYOUT_POLLLISTITEMWITHVOTES);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.poll_view, LAYOUT_POLLVIEW);
        // random_question_drawer_layout maps to 66. The resource name already ends in "layout", so
        // its tag reads "layout/random_question_drawer_layout_0", with the word appearing twice.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.random_question_drawer_layout, LAYOUT_RANDOMQUESTIONDRAWERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recycler_view_title, LAYOUT_RECYCLERVIEWTITLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reveal_answer_hidden, LAYOUT_REVEALANSWERHIDDEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_breakdown, LAYOUT_SCOREBREAKDOWN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_breakdown_item, LAYOUT_SCOREBREAKDOWNITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_breakdown_parent_item, LAYOUT_SCOREBREAKDOWNPARENTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_breakdown_warning, LAYOUT_SCOREBREAKDOWNWARNING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.score_card_disabled_scoring, LAYOUT_SCORECARDDISABLEDSCORING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.summary_leaderboard_fragment, LAYOUT_SUMMARYLEADERBOARDFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_document_activity, LAYOUT_SUPPORTEDDOCUMENTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_document_fragment, LAYOUT_SUPPORTEDDOCUMENTFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_document_list_item, LAYOUT_SUPPORTEDDOCUMENTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.supported_document_view, LAYOUT_SUPPORTEDDOCUMENTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_answer, LAYOUT_TEXTANSWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_answer_attempt_item_layout, LAYOUT_TEXTANSWERATTEMPTITEMLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_feedback, LAYOUT_TEXTFEEDBACK);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.text_viewer, LAYOUT_TEXTVIEWER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.true_false_answer_view, LAYOUT_TRUEFALSEANSWERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.true_false_option, LAYOUT_TRUEFALSEOPTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.true_false_view, LAYOUT_TRUEFALSEVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_audio, LAYOUT_VIEWAUDIO);
        // The order of the puts does not affect lookups, because SparseIntArray keeps its keys
        // sorted by resource id as they are inserted. If two puts used the same resource id, the
        // later one would replace the earlier value.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_video, LAYOUT_VIEWVIDEO);
    }

    /**
     * Returns a binding for a single root view inflated from layoutId, or null when layoutId is
     * not one of this module's 87 layouts. For a known layout the view must carry a tag equal to
     * that layout's expected string. A missing tag raises RuntimeException and a wrong one raises
     * IllegalArgumentException, so bad input for a known layout never yields null. Each successful
     * call constructs a new binding object over the given component and view.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A miss yields 0. Example: passing R.layout.view_video gives 87, while a layout id from a
        // dependency module gives 0 and drops straight to the final return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Indexes start at 1, so this test alone separates this module's layouts from all others.
        // The view's tag is not read for unknown layouts, so an untagged view of another module's
        // layout gets null rather than an exception.
        if(localizedLayoutId > 0) {
            // The tag is read once here, and every case below compares that same value against its
            // own literal.
            final Object tag = view.getTag();
            // A known layout whose view has no tag cannot be matched to a binding class. The
            // method throws with the message "view must have a tag" instead of returning null, so
            // the caller does not mistake this failure for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each of the 87 cases follows one pattern. It compares the tag with a single literal
            // of the form "layout/<name>_0" by calling equals on the literal, so a non-String tag
            // just fails the comparison. It then either constructs the binding or throws with the
            // received tag in the message. No other suffix than "_0" is accepted for any layout
            // here.
            switch(localizedLayoutId) {
                // Index 1 is bound by LabelItemBindingImpl, a class name that differs from the
                // layout name. Several later cases pair layouts and classes the same way, so this
                // switch is where to look up which class a layout gets.
                case  LAYOUT_ASSESSMENTLABELCORRECTMATCHVIEW: {
                    if("layout/assessment_label_correct_match_view_0".equals(tag)) {
                        return new LabelItemBindingImpl(component, view);
                    }
                    // Reached only when a tag is present but differs from the expected one.
                    // Example: a view tagged "layout/assessment_label_option_0" passed with the
                    // assessment_label_correct_match_view id ends up here. The message then ends
                    // with "Received: layout/assessment_label_option_0", built from the tag's
                    // toString.
                    throw new IllegalArgumentException("The tag for assessment_label_correct_match_view is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSESSMENTLABELIMAGEOPTION: {
                    if("layout/assessment_label_image_option_0".equals(tag)) {
                        return new AssessmentLabelImageOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for assessment_label_image_option is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSESSMENTLABELOPTION: {
                    if("layout/assessment_label_option_0".equals(tag)) {
                        return new AssessmentLabelOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for assessment_label_option is invalid. Received: " + tag);
                }
                case  LAYOUT_ASSESSMENTSUMMARYSCOREBOARDITEM: {
                    if("layout/assessment_summary_score_board_item_0".equals(tag)) {
                        return new AssessmentSummaryScoreBoardItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for assessment_summary_score_board_item is invalid. Received: " + tag);
                }
                // Worked path: R.layout.bottom_sheet_score_card maps to 5, and a view tagged
                // "layout/bottom_sheet_score_card_0" yields a new ScoreProgressBindingImpl.
                case  LAYOUT_BOTTOMSHEETSCORECARD: {
                    if("layout/bottom_sheet_score_card_0".equals(tag)) {
                        return new ScoreProgressBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_score_card is invalid. Received: " + tag);
                }
                case  LAYOUT_CATALOGCONTENTPLAYER: {
                    if("layout/catalog_content_player_0".equals(tag)) {
                        return new CourseDetailBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for catalog_content_player is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTDETAILACTIVITY: {
                    if("layout/content_detail_activity_0".equals(tag)) {
                        return new ContentDetailActivityBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_detail_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTDRAWERFRAGMENT: {
                    if("layout/content_drawer_fragment_0".equals(tag)) {
                        return new ContentDrawerFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_drawer_fragment is invalid. Received: " + tag);
                }
                // Index 9 pairs the layout content_drawer_learning_object_list_item with
                // ContentDrawerWelbeTraListItemBinding. Renaming either side alone keeps the code
                // compiling, but it breaks the match between this case and the tag on the inflated
                // view.
                case  LAYOUT_CONTENTDRAWERLEARNINGOBJECTLISTITEM: {
                    if("layout/content_drawer_learning_object_list_item_0".equals(tag)) {
                        return new ContentDrawerWelbeTraListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_drawer_learning_object_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_CONTENTDRAWERTOPICLISTITEM: {
                    if("layout/content_drawer_topic_list_item_0".equals(tag)) {
                        return new TopicItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for content_drawer_topic_list_item is invalid. Received: " + tag);
                }
                // Indexes 11 and 12 both start with course_fragment. A view tagged
                // "layout/course_fragment_popup_reattempt_0" passed with the bottom-view id falls
                // to this case's throw, not to case 12.
                case  LAYOUT_COURSEFRAGMENTBOTTOMVIEW: {
                    if("layout/course_fragment_bottom_view_0".equals(tag)) {
                        return new CourseFragmentBottomViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_fragment_bottom_view is invalid. Received: " + tag);
                }
                case  LAYOUT_COURSEFRAGMENTPOPUPREATTEMPT: {
                    if("layout/course_fragment_popup_reattempt_0".equals(tag)) {
                        return new CourseFragmentPopupReattemptBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for course_fragment_popup_reattempt is invalid. Received: " + tag);
                }
                case  LAYOUT_ELOMANDATORY: {
                    if("layout/elo_mandatory_0".equals(tag)) {
                        return new EloMandatoryBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for elo_mandatory is invalid. Received: " + tag);
                }
                case  LAYOUT_EMBEDQUESTIONFRAGMENT: {
                    if("layout/embed_question_fragment_0".equals(tag)) {
                        return new EmbedQuestionFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for embed_question_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_EMBEDDEDMEDIAPLAYER: {
                    if("layout/embedded_media_player_0".equals(tag)) {
                        return new EmbeddedMediaPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for embedded_media_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ENTITYPROGRESSSUMMARYLISTITEM: {
                    if("layout/entity_progress_summary_list_item_0".equals(tag)) {
                        return new EntityProgressSummaryListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for entity_progress_summary_list_item is invalid. Received: " + tag);
                }
                // entity_summary_esign_pending_item, index 17, is bound by
                // ContentHeaderBindingImpl. Like the other mismatched pairs, the mapping exists
                // only in this case and is not derivable from either name.
                case  LAYOUT_ENTITYSUMMARYESIGNPENDINGITEM: {
                    if("layout/entity_summary_esign_pending_item_0".equals(tag)) {
                        return new ContentHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for entity_summary_esign_pending_item is invalid. Received: " + tag);
                }
                // Indexes 18 and 19, entity_summary_fragment and entity_summary_list_item, are
                // bound by DataListBindingImpl and WelbeTraInfoBindingImpl respectively. The two
                // tags differ only in their last word, so a swapped id and view throw
                // IllegalArgumentException here.
                case  LAYOUT_ENTITYSUMMARYFRAGMENT: {
                    if("layout/entity_summary_fragment_0".equals(tag)) {
                        return new DataListBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for entity_summary_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ENTITYSUMMARYLISTITEM: {
                    if("layout/entity_summary_list_item_0".equals(tag)) {
                        return new WelbeTraInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for entity_summary_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_ENTITYUSERSCOREVIEW: {
                    if("layout/entity_user_score_view_0".equals(tag)) {
                        return new EntityUserScoreViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for entity_user_score_view is invalid. Received: " + tag);
                }
                case  LAYOUT_FULLSCREENCONTENTFRAGMENT: {
                    if("layout/full_screen_content_fragment_0".equals(tag)) {
                        return new FullScreenContentFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for full_screen_content_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_HANDOUTVIEWER: {
                    if("layout/handout_viewer_0".equals(tag)) {
                        return new HandoutViewerBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for handout_viewer is invalid. Received: " + tag);
                }
                // hangman_view maps to 23 and is bound by HangmanQuizBindingImpl. A tag check that
                // passes here is the only guard that the view matches what that class's
                // constructor receives.
                case  LAYOUT_HANGMANVIEW: {
                    if("layout/hangman_view_0".equals(tag)) {
                        return new HangmanQuizBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hangman_view is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFFRAGMENT: {
                    if("layout/hof_fragment_0".equals(tag)) {
                        return new HofFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDAGGREGATEDFRAGMENT: {
                    if("layout/hof_leaderboard_aggregated_fragment_0".equals(tag)) {
                        return new HofLeaderboardAggregatedFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_aggregated_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDFRAGMENT: {
                    if("layout/hof_leaderboard_fragment_0".equals(tag)) {
                        return new HofLeaderboardFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_fragment is invalid. Received: " + tag);
                }
                // Index 27 is the general list-item layout of the hof_leaderboard group. Indexes
                // 28 to 33 are separate layouts with their own tags, so each list-item variant
                // must be inflated from, and passed with, its own id.
                case  LAYOUT_HOFLEADERBOARDLISTITEM: {
                    if("layout/hof_leaderboard_list_item_0".equals(tag)) {
                        return new LeaderBoardItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_list_item is invalid. Received: " + tag);
                }
                // The rank variants at 28, 29 and 30 use three different classes:
                // HofLeaderboardListItemRankFirstBinding, HofLeaderboardListItemRankSecondBinding
                // and HofLeaderboardListItemRankThirdBindingImpl. A view from the rank_first
                // layout passed with the rank_second id throws in case 29 rather than being bound
                // by the wrong class.
                case  LAYOUT_HOFLEADERBOARDLISTITEMRANKFIRST: {
                    if("layout/hof_leaderboard_list_item_rank_first_0".equals(tag)) {
                        return new HofLeaderboardListItemRankFirstBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_list_item_rank_first is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDLISTITEMRANKSECOND: {
                    if("layout/hof_leaderboard_list_item_rank_second_0".equals(tag)) {
                        return new HofLeaderboardListItemRankSecondBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_list_item_rank_second is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDLISTITEMRANKTHIRD: {
                    if("layout/hof_leaderboard_list_item_rank_third_0".equals(tag)) {
                        return new HofLeaderboardListItemRankThirdBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_list_item_rank_third is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDOPTOUTLISTITEM: {
                    if("layout/hof_leaderboard_opt_out_list_item_0".equals(tag)) {
                        return new HofLeaderboardOptOutListItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_opt_out_list_item is invalid. Received: " + tag);
                }
                // hof_leaderboard_section_list_item, index 32, is bound by
                // SectionalRankingItemBindingImpl, whose name does not contain the layout's words.
                case  LAYOUT_HOFLEADERBOARDSECTIONLISTITEM: {
                    if("layout/hof_leaderboard_section_list_item_0".equals(tag)) {
                        return new SectionalRankingItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_section_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOFLEADERBOARDSELFLISTITEM: {
                    if("layout/hof_leaderboard_self_list_item_0".equals(tag)) {
                        return new HofLeaderboardSelfListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for hof_leaderboard_self_list_item is invalid. Received: " + tag);
                }
                // Index 34, image_viewer, builds ImageViewerFragmentBindingImpl, while index 35,
                // image_viewer_item, builds ImageViewerItemBinding. The two tags share the prefix
                // "layout/image_viewer", and only the exact full string decides between them.
                case  LAYOUT_IMAGEVIEWER: {
                    if("layout/image_viewer_0".equals(tag)) {
                        return new ImageViewerFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_viewer is invalid. Received: " + tag);
                }
                case  LAYOUT_IMAGEVIEWERITEM: {
                    if("layout/image_viewer_item_0".equals(tag)) {
                        return new ImageViewerItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for image_viewer_item is invalid. Received: " + tag);
                }
                // Indexes 36 to 39 form two pairs of option and "correct" option layouts, each
                // with its own binding class. Example: R.layout.label_option_correct gives 39 and
                // needs the tag "layout/label_option_correct_0". A view tagged
                // "layout/label_option_0" throws for that id.
                case  LAYOUT_LABELIMAGEOPTION: {
                    if("layout/label_image_option_0".equals(tag)) {
                        return new LabelImageOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for label_image_option is invalid. Received: " + tag);
                }
                case  LAYOUT_LABELIMAGEOPTIONCORRECT: {
                    if("layout/label_image_option_correct_0".equals(tag)) {
                        return new LabelImageOptionCorrectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for label_image_option_correct is invalid. Received: " + tag);
                }
                case  LAYOUT_LABELOPTION: {
                    if("layout/label_option_0".equals(tag)) {
                        return new LabelOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for label_option is invalid. Received: " + tag);
                }
                case  LAYOUT_LABELOPTIONCORRECT: {
                    if("layout/label_option_correct_0".equals(tag)) {
                        return new LabelOptionCorrectBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for label_option_correct is invalid. Received: " + tag);
                }
                case  LAYOUT_LABELVIEW: {
                    if("layout/label_view_0".equals(tag)) {
                        return new QuizLabelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for label_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADERBOARDGROUPSBOTTOMSHEET: {
                    if("layout/leaderboard_groups_bottomsheet_0".equals(tag)) {
                        return new LeaderboardGroupsBottomsheetBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for leaderboard_groups_bottomsheet is invalid. Received: " + tag);
                }
                case  LAYOUT_LEADERBOARDSPINNERDROPDOWNITEM: {
                    if("layout/leaderboard_spinner_dropdown_item_0".equals(tag)) {
                        return new LeaderboardSpinnerDropdownItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for leaderboard_spinner_dropdown_item is invalid. Received: " + tag);
                }
                // Indexes 43 to 50 are the learning_object_ layouts. Their binding classes carry
                // different words, for example index 44, learning_object_content_top_bar, builds
                // QuizScoreBindingImpl.
                case  LAYOUT_LEARNINGOBJECTCONTENTBOTTOMBAR: {
                    if("layout/learning_object_content_bottom_bar_0".equals(tag)) {
                        return new WelbeTraContentBottomBarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_content_bottom_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNINGOBJECTCONTENTTOPBAR: {
                    if("layout/learning_object_content_top_bar_0".equals(tag)) {
                        return new QuizScoreBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_content_top_bar is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNINGOBJECTCONTENTVIEW: {
                    if("layout/learning_object_content_view_0".equals(tag)) {
                        return new WelbeTraContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_content_view is invalid. Received: " + tag);
                }
                // The tag keeps the spelling "embedd" from the resource name. It must stay
                // identical to the key in InnerLayoutIdLookup so that getLayoutId and this check
                // agree on the same string.
                case  LAYOUT_LEARNINGOBJECTEMBEDDMISSION: {
                    if("layout/learning_object_embedd_mission_0".equals(tag)) {
                        return new WelbeTraEmbeddMissionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_embedd_mission is invalid. Received: " + tag);
                }
                // learning_object_entity_summary_view, index 47, is bound by
                // FrameContainerBindingImpl. Index 75, supported_document_activity, uses the
                // different class FrameBindingImpl.
                case  LAYOUT_LEARNINGOBJECTENTITYSUMMARYVIEW: {
                    if("layout/learning_object_entity_summary_view_0".equals(tag)) {
                        return new FrameContainerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_entity_summary_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNINGOBJECTLOCKEDVIEW: {
                    if("layout/learning_object_locked_view_0".equals(tag)) {
                        return new WelbeTraLockedViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_locked_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNINGOBJECTRANDOMIZEVIEW: {
                    if("layout/learning_object_randomize_view_0".equals(tag)) {
                        return new RandomizeWelbeTraViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_randomize_view is invalid. Received: " + tag);
                }
                case  LAYOUT_LEARNINGOBJECTSELECTEDANSWERVIEW: {
                    if("layout/learning_object_selected_answer_view_0".equals(tag)) {
                        return new WelbeTraSelectedAnswerViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for learning_object_selected_answer_view is invalid. Received: " + tag);
                }
                // Left and right map-quiz options, 51 and 52, have separate tags and classes.
                // Index 53, map_quiz_view, builds MapQuizPlayerBindingImpl, and 54, map_view,
                // builds MapViewBindingImpl.
                case  LAYOUT_MAPQUIZOPTIONVIEWLEFT: {
                    if("layout/map_quiz_option_view_left_0".equals(tag)) {
                        return new MapQuizOptionViewLeftBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_quiz_option_view_left is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPQUIZOPTIONVIEWRIGHT: {
                    if("layout/map_quiz_option_view_right_0".equals(tag)) {
                        return new MapQuizOptionViewRightBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_quiz_option_view_right is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPQUIZVIEW: {
                    if("layout/map_quiz_view_0".equals(tag)) {
                        return new MapQuizPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_quiz_view is invalid. Received: " + tag);
                }
                case  LAYOUT_MAPVIEW: {
                    if("layout/map_view_0".equals(tag)) {
                        return new MapViewBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for map_view is invalid. Received: " + tag);
                }
                case  LAYOUT_MCIOPTIONLARGE: {
                    if("layout/mci_option_large_0".equals(tag)) {
                        return new MciOptionLargeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mci_option_large is invalid. Received: " + tag);
                }
                // The tag keeps the plural spelling "mci_options_small" of the resource. Writing
                // it as "mci_option_small" here or in sKeys would make every view of this layout
                // throw, or fail to resolve in getLayoutId.
                case  LAYOUT_MCIOPTIONSSMALL: {
                    if("layout/mci_options_small_0".equals(tag)) {
                        return new MciOptionItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mci_options_small is invalid. Received: " + tag);
                }
                // mci_view, index 57, builds MultipleChoiceBindingImpl, and mcq_option, index 58,
                // builds MultipleChoiceOptionBinding. The "mci" and "mcq" prefixes must be kept
                // exactly as in the resource names.
                case  LAYOUT_MCIVIEW: {
                    if("layout/mci_view_0".equals(tag)) {
                        return new MultipleChoiceBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mci_view is invalid. Received: " + tag);
                }
                case  LAYOUT_MCQOPTION: {
                    if("layout/mcq_option_0".equals(tag)) {
                        return new MultipleChoiceOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for mcq_option is invalid. Received: " + tag);
                }
                case  LAYOUT_NOTSUPPORTEDCONTENT: {
                    if("layout/not_supported_content_0".equals(tag)) {
                        return new NotSupportedContentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for not_supported_content is invalid. Received: " + tag);
                }
                // The three PDF layouts at 60, 61 and 62 each need their own tag. Example:
                // R.layout.pdf_viewer_home gives 61, and a view tagged "layout/pdf_viewer_0"
                // passed with it throws IllegalArgumentException instead of building
                // PdfViewerBindingImpl.
                case  LAYOUT_PDFVIEWER: {
                    if("layout/pdf_viewer_0".equals(tag)) {
                        return new PdfViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_viewer is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFVIEWERHOME: {
                    if("layout/pdf_viewer_home_0".equals(tag)) {
                        return new PdfViewerHomeBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_viewer_home is invalid. Received: " + tag);
                }
                case  LAYOUT_PDFVIEWERRESPONSIVE: {
                    if("layout/pdf_viewer_responsive_0".equals(tag)) {
                        return new PdfViewerResponsiveBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for pdf_viewer_responsive is invalid. Received: " + tag);
                }
                // Poll layouts occupy 63 to 65. poll_item and poll_list_item_with_votes are
                // different layouts with different binding classes, so a list adapter must pass
                // the id of whichever one it inflated.
                case  LAYOUT_POLLITEM: {
                    if("layout/poll_item_0".equals(tag)) {
                        return new PollItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for poll_item is invalid. Received: " + tag);
                }
                case  LAYOUT_POLLLISTITEMWITHVOTES: {
                    if("layout/poll_list_item_with_votes_0".equals(tag)) {
                        return new PollListItemWithVotesBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for poll_list_item_with_votes is invalid. Received: " + tag);
                }
                case  LAYOUT_POLLVIEW: {
                    if("layout/poll_view_0".equals(tag)) {
                        return new PollViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for poll_view is invalid. Received: " + tag);
                }
                case  LAYOUT_RANDOMQUESTIONDRAWERLAYOUT: {
                    if("layout/random_question_drawer_layout_0".equals(tag)) {
                        return new RandomizeWelbeTraBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for random_question_drawer_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_RECYCLERVIEWTITLE: {
                    if("layout/recycler_view_title_0".equals(tag)) {
                        return new RecyclerViewTitleBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for recycler_view_title is invalid. Received: " + tag);
                }
                case  LAYOUT_REVEALANSWERHIDDEN: {
                    if("layout/reveal_answer_hidden_0".equals(tag)) {
                        return new RevealAnswerHiddenBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for reveal_answer_hidden is invalid. Received: " + tag);
                }
                // The score breakdown group spans 69 to 72. score_breakdown_item builds
                // QuestionHeaderBindingImpl and score_breakdown_parent_item builds
                // TextOptionBinding, so the parent and child rows are not interchangeable.
                case  LAYOUT_SCOREBREAKDOWN: {
                    if("layout/score_breakdown_0".equals(tag)) {
                        return new ScoreBreakDownBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for score_breakdown is invalid. Received: " + tag);
                }
                case  LAYOUT_SCOREBREAKDOWNITEM: {
                    if("layout/score_breakdown_item_0".equals(tag)) {
                        return new QuestionHeaderBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for score_breakdown_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SCOREBREAKDOWNPARENTITEM: {
                    if("layout/score_breakdown_parent_item_0".equals(tag)) {
                        return new TextOptionBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for score_breakdown_parent_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SCOREBREAKDOWNWARNING: {
                    if("layout/score_breakdown_warning_0".equals(tag)) {
                        return new ScoreBreakdownWarningBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for score_breakdown_warning is invalid. Received: " + tag);
                }
                // score_card_disabled_scoring, index 73, is bound by CompletionStateBindingImpl.
                case  LAYOUT_SCORECARDDISABLEDSCORING: {
                    if("layout/score_card_disabled_scoring_0".equals(tag)) {
                        return new CompletionStateBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for score_card_disabled_scoring is invalid. Received: " + tag);
                }
                case  LAYOUT_SUMMARYLEADERBOARDFRAGMENT: {
                    if("layout/summary_leaderboard_fragment_0".equals(tag)) {
                        return new SummaryLeaderboardFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for summary_leaderboard_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTEDDOCUMENTACTIVITY: {
                    if("layout/supported_document_activity_0".equals(tag)) {
                        return new FrameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for supported_document_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTEDDOCUMENTFRAGMENT: {
                    if("layout/supported_document_fragment_0".equals(tag)) {
                        return new SupportedDocumentFragmentBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for supported_document_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTEDDOCUMENTLISTITEM: {
                    if("layout/supported_document_list_item_0".equals(tag)) {
                        return new SupportedDocumentListItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for supported_document_list_item is invalid. Received: " + tag);
                }
                case  LAYOUT_SUPPORTEDDOCUMENTVIEW: {
                    if("layout/supported_document_view_0".equals(tag)) {
                        return new SupportedDocumentViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for supported_document_view is invalid. Received: " + tag);
                }
                // text_answer, index 79, and text_answer_attempt_item_layout, index 80, build
                // TextAnswerBindingImpl and TextAnswerAttemptBindingImpl respectively. The attempt
                // layout's tag includes the trailing "_item_layout" words.
                case  LAYOUT_TEXTANSWER: {
                    if("layout/text_answer_0".equals(tag)) {
                        return new TextAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_answer is invalid. Received: " + tag);
                }
                case  LAYOUT_TEXTANSWERATTEMPTITEMLAYOUT: {
                    if("layout/text_answer_attempt_item_layout_0".equals(tag)) {
                        return new TextAnswerAttemptBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_answer_attempt_item_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_TEXTFEEDBACK: {
                    if("layout/text_feedback_0".equals(tag)) {
                        return new TextFeedbackBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_feedback is invalid. Received: " + tag);
                }
                case  LAYOUT_TEXTVIEWER: {
                    if("layout/text_viewer_0".equals(tag)) {
                        return new TextViewerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for text_viewer is invalid. Received: " + tag);
                }
                // The true/false layouts at 83, 84 and 85 use TrueFalseAnswerBindingImpl,
                // TrueFalseOptionBindingImpl and TrueFalseViewBinding respectively. Passing the
                // option id with a view tagged "layout/true_false_view_0" throws here.
                case  LAYOUT_TRUEFALSEANSWERVIEW: {
                    if("layout/true_false_answer_view_0".equals(tag)) {
                        return new TrueFalseAnswerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for true_false_answer_view is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUEFALSEOPTION: {
                    if("layout/true_false_option_0".equals(tag)) {
                        return new TrueFalseOptionBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for true_false_option is invalid. Received: " + tag);
                }
                case  LAYOUT_TRUEFALSEVIEW: {
                    if("layout/true_false_view_0".equals(tag)) {
                        return new TrueFalseViewBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for true_false_view is invalid. Received: " + tag);
                }
                // view_audio, index 86, is bound by AudioPlayerBindingImpl, while the neighbouring
                // view_video uses ViewVideoBinding.
                case  LAYOUT_VIEWAUDIO: {
                    if("layout/view_audio_0".equals(tag)) {
                        return new AudioPlayerBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_audio is invalid. Received: " + tag);
                }
                // Index 87 is the last case. Worked path: getDataBinder(component, view,
                // R.layout.view_video) finds 87, reads the tag "layout/view_video_0" and returns a
                // new ViewVideoBinding. With the tag "layout/view_audio_0" it throws instead, even
                // though that tag is valid for index 86.
                case  LAYOUT_VIEWVIDEO: {
                    if("layout/view_video_0".equals(tag)) {
                        return new ViewVideoBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for view_video is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unknown layout ids, since each of the 87 known indexes has a case that
        // either returns or throws. Null tells the caller this mapper does not own the layout,
        // which lets a merged mapper in the data binding library try the mappers from
        // collectDependencies.
        return null;
    }

    /**
     * Variant for a layout whose root is several views; it reads the tag of the first view only. A
     * null or empty array returns null before any lookup. For one of this module's layouts, a
     * first view without a tag throws RuntimeException; every other path returns null, since no
     * branch here constructs a binding from an array.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
            int layoutId) {
        // Checked before the lookup, so the views[0] access below never runs on a null or
        // zero-length array.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same resource-id-to-index lookup as the single-view method. An unknown id gives 0 and
        // skips the tag check entirely.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first element's tag is read; the remaining views in the array are not
            // inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Null is the result both for unknown layouts and for known ones whose first view is
        // tagged.
        return null;
    }

    /**
     * Works in the opposite direction to getDataBinder, turning a tag string such as
     * "layout/view_video_0" into R.layout.view_video. A null tag, or any string absent from the
     * table, returns 0, the same not-found value that SparseIntArray gives in the other direction.
     */
    @Override
    public int getLayoutId(String tag) {
        // The early return keeps the result for null at 0 and avoids touching InnerLayoutIdLookup,
        // so a null tag does not trigger that class's initialization.
        if (tag == null) {
            return 0;
        }
        // The first access here runs InnerLayoutIdLookup's static initializer, so the 87 tag
        // strings are loaded on the first tag lookup, not when this mapper class loads. Matching
        // is exact and case-sensitive, so "layout/View_video_0" or a tag lacking the "_0" suffix
        // misses and yields 0.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // The conditional unboxes only a non-null Integer. A bare return of tmpVal would throw
        // NullPointerException on a miss.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Lists mappers from other packages so that a merged lookup can cover their layouts too. Every
     * call builds a new list holding new mapper instances, so changes a caller makes to the list
     * do not reach later calls.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 12 equals the number of adds below, so the list does not grow while it is
        // filled.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(12);
        // The first entry is the data binding library's own base-adapters mapper. The remaining
        // eleven are DataBinderMapperImpl classes from other packages of the app, added in a fixed
        // order.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.caltavik.android.core.DataBinderMapperImpl());
        result.add(new com.caltavik.android.mediaplayer.DataBinderMapperImpl());
        result.add(new com.caltavik.android.widgets.recyclerview.DataBinderMapperImpl());
        result.add(new com.caltavik.assessment.DataBinderMapperImpl());
        result.add(new com.caltavik.core.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.domain.ui.DataBinderMapperImpl());
        result.add(new com.caltavik.esign.DataBinderMapperImpl());
        result.add(new com.caltavik.feedback.DataBinderMapperImpl());
        result.add(new com.caltavik.maintenance.DataBinderMapperImpl());
        result.add(new com.caltavik.user.base.DataBinderMapperImpl());
        result.add(new com.caltavik.widgets.DataBinderMapperImpl());
        return result;
    }

    /**
     * Keeps the tag-to-layout table in a nested class so that it is initialized lazily on first
     * use by getLayoutId, separately from the resource-id table that is built when the outer class
     * initializes.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap(87) rounds its capacity up to 128, which gives a resize threshold of 96 at the
         * default 0.75 load factor. All 87 entries therefore fit without a rehash.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(87);

        static {
            // Keys are the exact tag strings that the switch in getDataBinder compares against. A
            // key here and the literal in its case must match character for character, or a view
            // accepted by one path is rejected by the other. Example:
            // "layout/assessment_label_correct_match_view_0" maps to
            // R.layout.assessment_label_correct_match_view, whose local index is 1.
            sKeys.put("layout/assessment_label_correct_match_view_0", R.layout.assessment_label_correct_match_view);
            sKeys.put("layout/assessment_label_image_option_0", R.layout.assessment_label_image_option);
            sKeys.put("layout/assessment_label_option_0", R.layout.assessment_label_option);
            sKeys.put("layout/assessment_summary_score_board_item_0", R.layout.assessment_summary_score_board_item);
            sKeys.put("layout/bottom_sheet_score_card_0", R.layout.bottom_sheet_score_card);
            sKeys.put("layout/catalog_content_player_0", R.layout.catalog_content_player);
            sKeys.put("layout/content_detail_activity_0", R.layout.content_detail_activity);
            sKeys.put("layout/content_drawer_fragment_0", R.layout.content_drawer_fragment);
            sKeys.put("layout/content_drawer_learning_object_list_item_0", R.layout.content_drawer_learning_object_list_item);
            sKeys.put("layout/content_drawer_topic_list_item_0", R.layout.content_drawer_topic_list_item);
            sKeys.put("layout/course_fragment_bottom_view_0", R.layout.course_fragment_bottom_view);
            sKeys.put("layout/course_fragment_popup_reattempt_0", R.layout.course_fragment_popup_reattempt);
            sKeys.put("layout/elo_mandatory_0", R.layout.elo_mandatory);
            sKeys.put("layout/embed_question_fragment_0", R.layout.embed_question_fragment);
            sKeys.put("layout/embedded_media_player_0", R.layout.embedded_media_player);
            sKeys.put("layout/entity_progress_summary_list_item_0", R.layout.entity_progress_summary_list_item);
            sKeys.put("layout/entity_summary_esign_pending_item_0", R.layout.entity_summary_esign_pending_item);
            sKeys.put("layout/entity_summary_fragment_0", R.layout.entity_summary_fragment);
            sKeys.put("layout/entity_summary_list_item_0", R.layout.entity_summary_list_item);
            sKeys.put("layout/entity_user_score_view_0", R.layout.entity_user_score_view);
            sKeys.put("layout/full_screen_content_fragment_0", R.layout.full_screen_content_fragment);
            sKeys.put("layout/handout_viewer_0", R.layout.handout_viewer);
            sKeys.put("layout/hangman_view_0", R.layout.hangman_view);
            sKeys.put("layout/hof_fragment_0", R.layout.hof_fragment);
            sKeys.put("layout/hof_leaderboard_aggregated_fragment_0", R.layout.hof_leaderboard_aggregated_fragment);
            sKeys.put("layout/hof_leaderboard_fragment_0", R.layout.hof_leaderboard_fragment);
            sKeys.put("layout/hof_leaderboard_list_item_0", R.layout.hof_leaderboard_list_item);
            sKeys.put("layout/hof_leaderboard_list_item_rank_first_0", R.layout.hof_leaderboard_list_item_rank_first);
            sKeys.put("layout/hof_leaderboard_list_item_rank_second_0", R.layout.hof_leaderboard_list_item_rank_second);
            sKeys.put("layout/hof_leaderboard_list_item_rank_third_0", R.layout.hof_leaderboard_list_item_rank_third);
            sKeys.put("layout/hof_leaderboard_opt_out_list_item_0", R.layout.hof_leaderboard_opt_out_list_item);
            sKeys.put("layout/hof_leaderboard_section_list_item_0", R.layout.hof_leaderboard_section_list_item);
            sKeys.put("layout/hof_leaderboard_self_list_item_0", R.layout.hof_leaderboard_self_list_item);
            sKeys.put("layout/image_viewer_0", R.layout.image_viewer);
            sKeys.put("layout/image_viewer_item_0", R.layout.image_viewer_item);
            sKeys.put("layout/label_image_option_0", R.layout.label_image_option);
            sKeys.put("layout/label_image_option_correct_0", R.layout.label_image_option_correct);
            sKeys.put("layout/label_option_0", R.layout.label_option);
            sKeys.put("layout/label_option_correct_0", R.layout.label_option_correct);
            sKeys.put("layout/label_view_0", R.layout.label_view);
            sKeys.put("layout/leaderboard_groups_bottomsheet_0", R.layout.leaderboard_groups_bottomsheet);
            sKeys.put("layout/leaderboard_spinner_dropdown_item_0", R.layout.leaderboard_spinner_dropdown_item);
            sKeys.put("layout/learning_object_content_bottom_bar_0", R.layout.learning_object_content_bottom_bar);
            sKeys.put("layout/learning_object_content_top_bar_0", R.layout.learning_object_content_top_bar);
            sKeys.put("layout/learning_object_content_view_0", R.layout.learning_object_content_view);
            sKeys.put("layout/learning_object_embedd_mission_0", R.layout.learning_object_embedd_mission);
            sKeys.put("layout/learning_object_entity_summary_view_0", R.layout.learning_object_entity_summary_view);
            sKeys.put("layout/learning_object_locked_view_0", R.layout.learning_object_locked_view);
            sKeys.put("layout/learning_object_randomize_view_0", R.layout.learning_object_randomize_view);
            sKeys.put("layout/learning_object_selected_answer_view_0", R.layout.learning_object_selected_answer_view);
            sKeys.put("layout/map_quiz_option_view_left_0", R.layout.map_quiz_option_view_left);
            sKeys.put("layout/map_quiz_option_view_right_0", R.layout.map_quiz_option_view_right);
            sKeys.put("layout/map_quiz_view_0", R.layout.map_quiz_view);
            sKeys.put("layout/map_view_0", R.layout.map_view);
            sKeys.put("layout/mci_option_large_0", R.layout.mci_option_large);
            sKeys.put("layout/mci_options_small_0", R.layout.mci_options_small);
            sKeys.put("layout/mci_view_0", R.layout.mci_view);
            sKeys.put("layout/mcq_option_0", R.layout.mcq_option);
            sKeys.put("layout/not_supported_content_0", R.layout.not_supported_content);
            sKeys.put("layout/pdf_viewer_0", R.layout.pdf_viewer);
            sKeys.put("layout/pdf_viewer_home_0", R.layout.pdf_viewer_home);
            sKeys.put("layout/pdf_viewer_responsive_0", R.layout.pdf_viewer_responsive);
            sKeys.put("layout/poll_item_0", R.layout.poll_item);
            sKeys.put("layout/poll_list_item_with_votes_0", R.layout.poll_list_item_with_votes);
            sKeys.put("layout/poll_view_0", R.layout.poll_view);
            // The key keeps the doubled "layout" word of random_question_drawer_layout, mirroring
            // the literal in case 66.
            sKeys.put("layout/random_question_drawer_layout_0", R.layout.random_question_drawer_layout);
            sKeys.put("layout/recycler_view_title_0", R.layout.recycler_view_title);
            sKeys.put("layout/reveal_answer_hidden_0", R.layout.reveal_answer_hidden);
            sKeys.put("layout/score_breakdown_0", R.layout.score_breakdown);
            sKeys.put("layout/score_breakdown_item_0", R.layout.score_breakdown_item);
            sKeys.put("layout/score_breakdown_parent_item_0", R.layout.score_breakdown_parent_item);
            sKeys.put("layout/score_breakdown_warning_0", R.layout.score_breakdown_warning);
            sKeys.put("layout/score_card_disabled_scoring_0", R.layout.score_card_disabled_scoring);
            sKeys.put("layout/summary_leaderboard_fragment_0", R.layout.summary_leaderboard_fragment);
            sKeys.put("layout/supported_document_activity_0", R.layout.supported_document_activity);
            sKeys.put("layout/supported_document_fragment_0", R.layout.supported_document_fragment);
            sKeys.put("layout/supported_document_list_item_0", R.layout.supported_document_list_item);
            sKeys.put("layout/supported_document_view_0", R.layout.supported_document_view);
            sKeys.put("layout/text_answer_0", R.layout.text_answer);
            sKeys.put("layout/text_answer_attempt_item_layout_0", R.layout.text_answer_attempt_item_layout);
            sKeys.put("layout/text_feedback_0", R.layout.text_feedback);
            sKeys.put("layout/text_viewer_0", R.layout.text_viewer);
            sKeys.put("layout/true_false_answer_view_0", R.layout.true_false_answer_view);
            sKeys.put("layout/true_false_option_0", R.layout.true_false_option);
            sKeys.put("layout/true_false_view_0", R.layout.true_false_view);
            sKeys.put("layout/view_audio_0", R.layout.view_audio);
            // With this entry the table holds 87 keys, one per layout index. getLayoutId can
            // therefore resolve each tag that getDataBinder's single-view method accepts.
            sKeys.put("layout/view_video_0", R.layout.view_video);
        }
    }

    /**
     * Maps a binding-variable id to its name. Only id 0 is stored, giving "_all". SparseArray.get
     * returns null for any other id, and that null is passed back unchanged.
     */
    @Override
    public String convertBrIdToString(int localId) {
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    /**
     * Initialized lazily, like InnerLayoutIdLookup, on the first call to convertBrIdToString.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 1 matches the single entry put below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(1);

        static {
            // Example: convertBrIdToString(0) returns "_all", while convertBrIdToString(1) finds
            // no key and returns null.
            sKeys.put(0, "_all");
        }
    }
}
