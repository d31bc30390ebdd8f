/*
 * Maps one content object to the BaseContentViewFactory that will build its player, checking in a
 * fixed order: the object's class first, then its lock flag, then its subtype. Every factory comes
 * in through the constructor, so forContent creates nothing and returns the same instance for
 * every item of a kind. The LO_* subtypes go to ContentEvent, which picks the concrete view a
 * second time inside its own createView.
 */
package app.content.di

import app.content.factory.BaseContentViewFactory
import app.content.view.ContentViewFactory
import app.di.quiz.QuizViewModels
import app.viewer.ContentViewerViewFactory
import com.caltavik.android.database.enums.WelbeTraType
import com.caltavik.android.modules.content.development.NoSupportedContentViewFactory
import com.caltavik.android.modules.content.entitysummary.EntitySummaryViewFactory
import com.caltavik.android.modules.content.handout.HandoutViewFactory
import com.caltavik.android.modules.content.locked.LockedContentViewFactory
import com.caltavik.android.modules.content.media.image.ImageViewerViewFactory
import com.caltavik.android.vos.content.ContentObject
import com.caltavik.android.vos.content.learningobjects.SupportedDocumentVo
import com.caltavik.android.vos.content.learningobjects.WelbeTraDetailVo

/**
 * Picks the view factory for one content item: supported documents go to the handout factory,
 * a learning object still locked behind its previous content to the locked factory, and every
 * other item by its subtype; a subtype no factory shows gets the unsupported view.
 */
class ContentViewFactorySelector(
    private val quizViewModels: QuizViewModels,
    private val contentEvent: ContentEvent,
    private val contentViewFactory: ContentViewFactory,
    private val imageViewerViewFactory: ImageViewerViewFactory,
    private val developmentViewFactory: NoSupportedContentViewFactory,
    private val handoutViewFactory: HandoutViewFactory,
    private val contentViewerViewFactory: ContentViewerViewFactory,
    private val entitySummaryViewFactory: EntitySummaryViewFactory,
    private val lockedContentViewFactory: LockedContentViewFactory
) {

    fun forContent(contentObject: ContentObject): BaseContentViewFactory {
        // This check runs before any subtype check, so a supported document goes to the handout
        // factory whatever subtype it carries.
        if (contentObject is SupportedDocumentVo) return handoutViewFactory
        // This check also runs ahead of the subtype. A locked WelbeTraDetailVo with subtype VIDEO
        // gets lockedContentViewFactory, never contentViewFactory, while an unlocked one falls
        // through to the subtype switch.
        if (contentObject is WelbeTraDetailVo && contentObject.lockedState) return lockedContentViewFactory
        // The subtype passes through transEmbedToNormalLo before matching. A null subtype skips
        // that call, matches no branch and ends at developmentViewFactory.
        return when (contentObject.contentSubtype?.transEmbedToNormalLo()) {
            WelbeTraType.VIDEO, WelbeTraType.IMG_MASH_UP, WelbeTraType.AUDIO, WelbeTraType.ARCHIVE,
            WelbeTraType.PREZI, WelbeTraType.EMBED, WelbeTraType.IFRAME, WelbeTraType.YOUTUBE,
            WelbeTraType.SLIDESHARE -> contentViewFactory
            WelbeTraType.IMAGE, WelbeTraType.ALBUM -> imageViewerViewFactory
            WelbeTraType.TEXT, WelbeTraType.NOTE, WelbeTraType.DOCUMENT_PDF, WelbeTraType.DOCUMENT_PPT,
            WelbeTraType.DOCUMENT_WORD, WelbeTraType.DOCUMENT_XLS -> contentViewerViewFactory
            // The quiz and poll subtypes all share quizViewModels, which is returned here as a
            // BaseContentViewFactory.
            WelbeTraType.QUIZ_GUESS_WORD, WelbeTraType.QUIZ_TEXT_MCQ, WelbeTraType.QUIZ_IMAGE_MCQ,
            WelbeTraType.QUIZ_TEXT_MIXMATCH, WelbeTraType.QUIZ_IMAGE_MIXMATCH,
            WelbeTraType.QUIZ_LOCATION_ON_MAP, WelbeTraType.QUIZ_TEXT_ANSWER, WelbeTraType.QUIZ_TRUE_FALSE,
            WelbeTraType.POLL_WRAPPER, WelbeTraType.TEXT_POLL -> quizViewModels
            WelbeTraType.LO_EMBED, WelbeTraType.LO_SYNDICATE, WelbeTraType.LO_RANDOMIZE -> contentEvent
            WelbeTraType.ENTITY_SUMMARY_SCREEN -> entitySummaryViewFactory
            else -> developmentViewFactory
        }
    }
}
