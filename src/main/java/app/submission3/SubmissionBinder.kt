/*
 * Binds one learner submission into the review layout held by EntityVersionedDao. It shows either
 * a paged media/document preview or a voice-over slide player, chosen by the activity type in the
 * form data. The extension function sets up the older-submissions icon and then hands off to one
 * of two private binders. Each binder hides the other path's views, so only one set stays visible.
 * The preview path adds its Rx subscriptions to the caller's CompositeDisposable, which the caller
 * must clear when the view goes away.
 */
package app.submission3

import android.content.Context
import androidx.fragment.app.Fragment
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.form2.VOPSubmissionMedia
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentView
import com.caltavik.android.modules.content.detail.fragment.supporteddocument.SupportedDocumentViewModel
import com.caltavik.android.modules.mission.vop.player.PPTMissionPlayerView
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enity.form.hasOlderSubmissions
import com.caltavik.felix.beans.enums.EntityType
import app.content.di.ContentOrchestrator
import mission.review.databinding.EntityVersionedDao
import app.reviewer.di.subscribeIoObserveMain
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import util.ensureHttpScheme
import app.util.handleThrowable
import app.util.hideAll
import app.util.setVisibleOrGone
import app.util.showAll
import app.util.toVisibilityOrGone
import io.reactivex.disposables.CompositeDisposable

fun EntityVersionedDao.bindSubmissionState(
    modelState: SubmissionReviewModelState,
    openSessionList: (FormData) -> Unit,
    orchestrator: ContentOrchestrator,
    disposable: CompositeDisposable,
    openMediaViewer: (List<ExternalFileVo>, Int) -> Unit,
    factory: SupportedDocumentViewModel.Factory,
    fragment: Fragment,
    pptPlayerView: PPTMissionPlayerView?
) {
    // formData must be set: the non-null assertion throws before any view is changed.
    val formData = modelState.formData!!
    multipleSubmissionIv.setVisibleOrGone(formData.hasOlderSubmissions())
    multipleSubmissionIv.setOnClickListener {
        openSessionList(formData)
    }
    // A null type or any type not listed falls to the no-op branch, which leaves every preview and
    // player view as a previous bind left it.
    when (formData.entityActivityDetailsVo?.type) {
        EntityType.VIDEO_PITCH_COACHING, EntityType.SCREEN_CAPTURE_COACHING,
        EntityType.TASK_EVALUATION_COACHING ->
            bindSubmissionPreview(
                this,
                formData.entityActivityDetailsVo?.type!!,
                modelState.submissionList,
                orchestrator,
                disposable,
                openMediaViewer,
                factory,
                fragment
            )

        EntityType.VOICE_OVER_PPT_COACHING -> bindPptMission(
            this, modelState, pptPlayerView
        )

        else -> { /*No-op*/
        }
    }
}

/**
 * Sets up the paged preview: it feeds the list into the preview view, keeps the "page x of n"
 * label in step with both page changes and the orchestrator's index, and opens the viewer at the
 * current index on tap.
 */
private fun bindSubmissionPreview(
    binding: EntityVersionedDao,
    type: EntityType,
    mediaList: List<ExternalFileVo>,
    orchestrator: ContentOrchestrator,
    disposables: CompositeDisposable,
    openMediaViewer: (List<ExternalFileVo>, Int) -> Unit,
    supportedDocumentViewModelFactory: SupportedDocumentViewModel.Factory,
    fragment: Fragment
) {
    hideAll(binding.pptMissionPlayerContainer)
    showAll(binding.submissionListPreviewView, binding.clickToPreviewTv)
    // The preview view reports page numbers that are shifted by one for display, so page 0 shows
    // as 1.
    binding.submissionListPreviewView.init(
        fragment,
        supportedDocumentViewModelFactory,
        orchestrator,
        false,
        false,
        true
    ).subscribeIoObserveMain()
        .subscribe(
            { pageNo: Int ->
                setTaskCountText(
                    binding, pageNo + 1, mediaList.size, fragment.requireContext()
                )
            },
            ::handleThrowable
        ).addTo(disposables)

    // getCurrentIndex() is read once, when this line runs, and is emitted a single time to set the
    // label from the orchestrator's current position.
    Observable.just(orchestrator.getCurrentIndex())
        .subscribeIoObserveMain()
        .subscribe(
            { pageNo: Int ->
                setTaskCountText(
                    binding, pageNo + 1, mediaList.size, fragment.requireContext()
                )
            },
            ::handleThrowable
        ).addTo(disposables)
    binding.submissionListPreviewView.loadDocuments(mediaList)
    // The count label shows only for task evaluations with two or more items; for example size 2
    // shows it, while size 1 or 0 hides it.
    binding.submissionCountTv.visibility = (
        type == EntityType.TASK_EVALUATION_COACHING && mediaList.isNotEmpty() && mediaList.size > 1
    ).toVisibilityOrGone()
    val hasSubmissions = mediaList.isNotEmpty()
    binding.submissionWrapperView.visibility = hasSubmissions.toVisibilityOrGone()
    // Sets the label synchronously to page 1 of the list size; for an empty list this reads 1 of
    // 0, but the wrapper is already hidden.
    setTaskCountText(binding, 1, mediaList.size, fragment.requireContext())
    // The index is read at tap time, so the viewer opens on whatever page the orchestrator holds
    // then.
    binding.clickToPreviewTv.setOnClickListener {
        openMediaViewer(mediaList, orchestrator.getCurrentIndex())
    }
}

private fun bindPptMission(
    binding: EntityVersionedDao,
    modelState: SubmissionReviewModelState,
    pptPlayerView: PPTMissionPlayerView?
) {
    // With a null or empty list nothing is bound and no visibility changes.
    if (modelState.vopSubmissionList.isNullOrEmpty().not()) {
        // Only the first voice-over submission is played. The cast throws if that entry is not a
        // VOPSubmissionMedia.
        val submission = modelState.vopSubmissionList?.get(0) as VOPSubmissionMedia
        showAll(binding.pptMissionPlayerContainer)
        hideAll(
            binding.submissionListPreviewView,
            binding.submissionWrapperView,
            binding.clickToPreviewTv,
            binding.submissionCountTv
        )
        // Keys are voice-over positions and values are slide numbers; if two entries share a
        // position, the later one's slide number is kept.
        val slideMapping = mutableMapOf<Long, Int>()
        submission.media?.voiceOverData?.forEach {
            slideMapping[it.position] = it.slideNum
        }
        val pptProcessData = submission.pptMedia?.processedPath ?: ""
        // Uses the downloaded URL path first, then mp3Path, then an empty string.
        val audioProcessData: String =
            submission.audioMedia?.downloadedUrlPath ?: submission.audioMedia?.mp3Path ?: ""
        // With no audio path the player is not loaded, even though the preview views were already
        // hidden above.
        if (audioProcessData.isNotBlank()) {
            val pptPathUrl = submission.pptMedia?.downloadedUrlPath ?: ""
            pptPlayerView?.loadPPT(
                slideMapping,
                pptPathUrl,
                pptProcessData.ensureHttpScheme(),
                audioProcessData, submission.audioMedia?.title ?: ""
            )
        }
    }
}

/**
 * Clamps the page number to at least 1, so a pageNo of 0 or below is shown as page 1.
 */
private fun setTaskCountText(
    binding: EntityVersionedDao, pageNo: Int, mediaListCount: Int, context: Context
){
    val pageNumber = if (pageNo < 1) 1 else pageNo
    binding.submissionCountTv.text = context.getString(
        R.string.task_count, pageNumber, mediaListCount
    )
}

/** The binder as the reviewer's learner-details collector calls it: binds [submissionState] into the learner block [binding]. */
object SubmissionBinder {
    fun bindSubmissionState(
        binding: EntityVersionedDao,
        submissionState: SubmissionReviewModelState,
        onSessionCardClicked: (FormData) -> Unit,
        orchestrator: ContentOrchestrator,
        compositeDisposable: CompositeDisposable,
        onMediaClicked: (List<ExternalFileVo>, Int) -> Unit,
        supportedDocumentViewModelFactory: SupportedDocumentViewModel.Factory,
        fragment: Fragment,
        playerView: PPTMissionPlayerView?
    ) = binding.bindSubmissionState(submissionState, onSessionCardClicked, orchestrator, compositeDisposable, onMediaClicked,
        supportedDocumentViewModelFactory, fragment, playerView)
}
