/*
 * Binds a collapsible scenario section of a review screen. Clicks on the close button or comment
 * text toggle the group between expanded and collapsed, refreshing the description, target, range
 * and cutoff views from the view model's form data. setUpScenarioBlock does the initial binding.
 * Description clicks open the full text in an HTML web view dialog, and attachment clicks become a
 * media viewer position. Every subscription is added to a CompositeDisposable supplied by the
 * caller, who owns its lifetime.
 */
package app.review.offline

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxbinding3.view.clicks
import app.coaching.form2.FormBindings
import app.coaching.form2.SubmissionReviewModelState
import app.coaching.review4.HtmlWebViewFactory
import app.reviewer.di.throttleFirstMillis
import app.review.binding.AttachmentsSectionBinding
import app.util.handleThrowable
import app.util.setVisibleOrGone
import app.util.toHtml
import app.util.toVisibilityOrGone
import com.caltavik.android.vos.AttachmentItem
import com.caltavik.android.vos.ExternalFileVo
import com.caltavik.android.widgets.attachmentsview.AttachmentsView
import com.caltavik.android.widgets.attachmentsview.ClickEvent
import com.caltavik.core.ui.R
import com.caltavik.felix.beans.enity.form.FormData
import com.caltavik.felix.beans.enums.EntityType
import logging.Logger2
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable

private fun animateExpansion(
  binding: AttachmentsSectionBinding,
  onExpandCollapse: (Boolean) -> Unit
) {
  // The group's own visibility holds the toggle state: only GONE counts as collapsed, so VISIBLE
  // or INVISIBLE takes the collapse branch.
  if (binding.groupView.visibility == View.GONE) {
    binding.groupView.visibility = View.VISIBLE
    binding.closeButton.animate().rotation(180F).start()
    onExpandCollapse(true)
    val overviewData = binding.viewModel?.formData?.entityActivityDetailsVo
    binding.viewModel?.formData?.let {
      updateDescription(true, it, binding)
    }
    // lineCount is only known after layout, so the check is posted; nameText, which also opens the
    // full description, shows only when the description wraps to 4 or more lines.
    binding.dateText.post {
      binding.nameText.visibility = (binding.dateText.lineCount >= 4).toVisibilityOrGone()
    }
    FormBindings.setNonEmptyVisibility(binding.attachmentsView, binding.viewModel)
    // Target, range and cutoff views are refreshed only for missions; otherwise they keep whatever
    // visibility they had.
    if (binding.viewModel?.isMission == true) {
      FormBindings.setTargetVisibility(
        binding.actionLayout,
        overviewData?.passingCutoff,
        overviewData?.targetRangeLow,
        overviewData?.targetRangeHigh,
        binding.viewModel?.isMission == true
      )
      FormBindings.setRangeVisibility(
        binding.footerLayout,
        overviewData?.targetRangeLow,
        overviewData?.targetRangeHigh
      )
      with(FormBindings) { binding.contentLayout.setCutoffVisibility(overviewData?.passingCutoff) }
      updateCutoffSeparator(binding, binding.viewModel)
    }
  } else {
    // Collapsing hides these views one by one; footerLayout, contentLayout and the divider are not
    // reset here.
    binding.groupView.visibility = View.GONE
    binding.closeButton.animate().rotation(0F).start()
    onExpandCollapse(false)
    binding.dateText.visibility = View.GONE
    binding.nameText.visibility = View.GONE
    binding.attachmentsView.visibility = View.GONE
    binding.actionLayout.visibility = View.GONE
  }
}

private fun updateTargetLengthVisibility(
  binding: AttachmentsSectionBinding,
  formData: FormData
) {
  val data = formData.entityActivityDetailsVo
  // Only this entity type forces the footer hidden; other types leave it untouched.
  if (data?.type == EntityType.TASK_EVALUATION_COACHING
  ) {
    binding.footerLayout.setVisibleOrGone(false)
  }
}

fun AttachmentsSectionBinding.bindExpandCollapse(
  compositeDisposable: CompositeDisposable,
  onExpandCollapseListener: (Boolean) -> Unit
) {
  // Unlike the description clicks, these are not throttled, so each tap toggles again.
  closeButton.clicks()
    .mergeWith(commentText.clicks())
    .subscribe({
      animateExpansion(this, onExpandCollapseListener)
    }, ::handleThrowable)
    .addTo(compositeDisposable)
}

fun AttachmentsSectionBinding.bindDescriptionViewMore(
  childFragmentManager: FragmentManager,
  context: Context,
  disposable: CompositeDisposable
) {
  dateText
    .clicks()
    .mergeWith(nameText.clicks())
    .throttleFirstMillis()
    .subscribe({
      // A null description means the click opens nothing.
      viewModel?.formData?.entityActivityDetailsVo?.desc?.also {
        HtmlWebViewFactory.createWebView(context, R.string.empty, R.string.empty, R.string.scenario, false, description = it)
          .show(childFragmentManager, "Scenario")
      }
    }, ::handleThrowable)
    .addTo(disposable)
}

private fun updateDescription(
  visible: Boolean,
  formData: FormData,
  binding: AttachmentsSectionBinding
) {
  val description = formData.entityActivityDetailsVo?.desc
  // When not visible, dateText keeps its previous text and visibility.
  if (!visible) return
  description.takeIf {
    !it.isNullOrEmpty()
  }?.let {
    binding.dateText.text = toHtml(it)
    binding.dateText.visibility = View.VISIBLE
    // Showing a non-empty description also turns the arrow to its expanded angle.
    binding.closeButton.animate().rotation(180F).start()
  } ?: run {
    binding.dateText.visibility = View.GONE
  }
}

// The separator is shown only when the cutoff and both target range bounds are present
private fun updateCutoffSeparator(
  binding: AttachmentsSectionBinding,
  modelState: SubmissionReviewModelState?
) {
  val overviewData = modelState?.formData?.entityActivityDetailsVo
  // Example: cutoff 50, high 80, low null makes the innermost let yield null, the elvis gives
  // false, and the divider is hidden.
  val showSeparator = overviewData?.passingCutoff?.let {
    overviewData?.targetRangeHigh?.let {
      overviewData?.targetRangeLow?.let {
        true
      }
    }
  } ?: false
  binding.divider.setVisibleOrGone(showSeparator)
}

fun AttachmentsSectionBinding.setUpScenarioBlock(
  visible: Boolean,
  modelState: SubmissionReviewModelState,
  disposable: CompositeDisposable,
  openMediaViewer: (mediaFiles: List<ExternalFileVo>, position: Int) -> Unit
) {
  Logger2.log("setUpScenarioBlock IN")
  // Without form data, nothing is bound, not even the group's visibility or the attachments.
  val data = modelState.formData ?: run {
    return
  }
  groupView.visibility = visible.toVisibilityOrGone()
  updateTargetLengthVisibility(this, data)
  updateCutoffSeparator(this, modelState)
  updateDescription(visible, data, this)
  dateText.post {
    nameText.visibility = (dateText.lineCount >= 4).toVisibilityOrGone()
  }
  bindAttachments(modelState.attachments, modelState.attachmentsFileVo, disposable, attachmentsView, openMediaViewer)
}

private fun bindAttachments(
  attachments: List<AttachmentItem>?,
  mediaFiles: List<ExternalFileVo>,
  disposable: CompositeDisposable,
  view: AttachmentsView,
  openMediaViewer: (mediaFiles: List<ExternalFileVo>, position: Int) -> Unit
) {
  // Null or empty attachments hide the view, and no click subscription is made.
  if (attachments.isNullOrEmpty()) {
    view.visibility = View.GONE
    return
  }
  view.setAttachments(attachments)
  // Example: with attachment ids [a, b, c], clicking b gives position 1; an unknown id gives -1,
  // which falls back to 0; MoreClicked always gives 0.
  view.clickPublishSubject
    // Position of the clicked attachment, falling back to the first one
    .map { ev ->
      when (ev) {
        is ClickEvent.MoreClicked -> 0
        is ClickEvent.AttachmentClicked ->
          attachments.indexOfFirst { it.id == ev.id }.takeIf { it != -1 }
            ?: 0
      }
    }
    .subscribe { position -> openMediaViewer(mediaFiles, position) }
    .addTo(disposable)
}
