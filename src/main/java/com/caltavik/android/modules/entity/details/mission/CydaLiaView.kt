/*
 * A banner view that shows where a submission upload stands. setSubmissionStatus maps each
 * SubmissionUploadState subtype to a background colour, a title, a progress bar mode and which of
 * the uploading, failed and success groups is visible. For UPLOADING it also works out a
 * percentage and a megabyte label. Taps registered in init go to companion handlers: three of them
 * hide the groups, and the cancel tap hides submissionUploadView and then calls the listener given
 * to setonCancelListerner. The Submitted and FAILED states also mark the entity as viewed in the
 * store passed in.
 */
package com.caltavik.android.modules.entity.details.mission

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.binding.EntityCydaLiaBinding
import app.entity.EntityViewedStore
import app.submission2.SubmissionUploadState
import app.util.getLayoutInflater
import app.util.runIfBothNonNull
import app.util.setVisible
import app.util.setVisibleOrGone
import com.harley_davidson.hdu.R

class CydaLiaView : ConstraintLayout {

    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view and
     * every method reaches them through this binding.
     */
    val binding: EntityCydaLiaBinding =
        EntityCydaLiaBinding.inflate(getLayoutInflater(), this, true)
    private var cancelListener: OnCancelListener? = null
    /**
     * Captures the cancel text from the layout once, because the PROCESSING state blanks
     * cancleTv.text and UPLOADING restores it from here.
     */
    private val cancelLabel: CharSequence = binding.cancleTv.text

    interface OnCancelListener {
        fun onCancel()
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
        attrs,
        defStyleAttr)

    /**
     * Property initializers and init blocks run in declaration order, so binding and cancelLabel
     * already exist when this block runs, for every constructor.
     */
    init {
        // SRC_IN keeps the drawable's shape but paints it entirely in completed_color.
        binding.uploadProgressBar.indeterminateDrawable.setColorFilter(
            ContextCompat.getColor(context!!, R.color.completed_color),
            PorterDuff.Mode.SRC_IN)

        // Each listener passes this view and the tapped view to a companion handler, which acts on
        // the view's own binding.
        binding.subtitleView.setOnClickListener {
            onRetryClicked(this, it)
        }
        binding.cancleTv.setOnClickListener {
            onCancelClicked(this, it)
        }
        binding.iconView.setOnClickListener {
            onFailureDismissClicked(this, it)
        }
        binding.statusView.setOnClickListener {
            onSuccessDismissClicked(this, it)
        }
    }

    fun setSubmissionStatus(submissionStatus: SubmissionUploadState,
        entityId: String,
        submissionViewVisibilityManager: EntityViewedStore) = binding.run {
        // Subtypes not listed here fall to else and leave every view as it was.
        when (submissionStatus) {
            is SubmissionUploadState.Completed -> hideUploadGroups()
            is SubmissionUploadState.Initializing -> {
                uploadingSubmissionTitleTv.setText(submissionStatus.messageRes)
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                cancleTv.setVisible(false)
                uploadingSubmissionGroup.setVisible(true)
                uploadProgressBar.isIndeterminate = true
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                tvUploadData.setVisibleOrGone(false)
            }
            is SubmissionUploadState.Submitted -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadingSubmissionGroup.setVisible(false)
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(true)
                tvUploadData.setVisibleOrGone(false)
                // Reaching Submitted or FAILED records the entity as viewed in the given store.
                submissionViewVisibilityManager.markEntityViewed(entityId)
            }
            is SubmissionUploadState.Submitting -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadingSubmissionTitleTv.setText(submissionStatus.messageRes)
                cancleTv.setVisible(false)
                uploadingSubmissionGroup.setVisible(true)
                uploadProgressBar.isIndeterminate = true
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                tvUploadData.setVisibleOrGone(false)
            }
            is SubmissionUploadState.WaitingForNetwork -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadingSubmissionTitleTv.setText(submissionStatus.messageRes)
                uploadingSubmissionGroup.setVisible(true)
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                tvUploadData.setVisibleOrGone(false)
            }
            is SubmissionUploadState.FAILED -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.wrong_red))
                uploadingSubmissionGroup.setVisible(false)
                uploadingSubmissionFailedGroup.setVisible(true)
                uploadingSubmissionSuccessGroup.setVisible(false)
                tvUploadData.setVisibleOrGone(false)
                submissionViewVisibilityManager.markEntityViewed(entityId)
            }
            is SubmissionUploadState.UPLOADING -> {
                updateUploadTitle(uploadingSubmissionTitleTv, submissionStatus)
                // Restores the label that a prior PROCESSING state may have set to empty.
                cancleTv.text = cancelLabel
                cancleTv.setVisible(true)
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                uploadingSubmissionGroup.setVisible(true)
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadProgressBar.isIndeterminate = false
                uploadProgressBar.max = 100
                uploadProgressBar.progress = with(submissionStatus) {
                    // A zero or null total gives 0 instead of dividing by zero; for example,
                    // 5242880 of 10485760 bytes gives 0.5 * 100 = 50.
                    if (totalBytes != null && totalBytes != 0L && uploadedBytes != null) {
                        (uploadedBytes!!.toFloat() / totalBytes!! * 100).toInt()
                    } else {
                        0
                    }
                }
                with(submissionStatus) {
                    // Sizes shown in megabytes
                    val totalSize = totalBytes?.let {
                        it.toFloat() / (1024 * 1024)
                    }
                    val uploadSize = uploadedBytes?.let {
                        it.toFloat() / (1024 * 1024)
                    }
                    // The label is set and shown only when both sizes are known; otherwise
                    // tvUploadData keeps its earlier text and visibility.
                    runIfBothNonNull(uploadSize, totalSize) { upload, total ->
                        val uploadValue = String.format("%.2f", upload)
                        val totalValue = String.format("%.2f", total)
                        tvUploadData.text = "$uploadValue/$totalValue MB"
                        tvUploadData.setVisibleOrGone(true)
                    }
                }

            }
            is SubmissionUploadState.PROCESSING -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadingSubmissionTitleTv.setText(submissionStatus.messageRes)
                cancleTv.setVisible(false)
                uploadingSubmissionGroup.setVisible(true)
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                // PROCESSING blanks these texts instead of changing the visibility of
                // tvUploadData.
                tvUploadData.text = ""
                cancleTv.text = ""
                uploadProgressBar.isIndeterminate = true
            }
            is SubmissionUploadState.Cancelled -> {
                setBackgroundColor(ContextCompat.getColor(context, R.color.highlighter_color))
                uploadingSubmissionGroup.setVisible(false)
                uploadingSubmissionFailedGroup.setVisible(false)
                uploadingSubmissionSuccessGroup.setVisible(false)
                tvUploadData.setVisibleOrGone(false)
            }
            else -> Unit
        }
    }

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    fun setonCancelListerner(listener: OnCancelListener) {
        cancelListener = listener
    }

    private fun hideUploadGroups() = binding.run {
        uploadingSubmissionGroup.setVisible(false)
        uploadingSubmissionFailedGroup.setVisible(false)
        uploadingSubmissionSuccessGroup.setVisible(false)
    }

    /**
     * With showFilesCount set, uploading_count is formatted with the uploaded and total file
     * counts, for example 2 and 5; otherwise the state's messageRes is shown.
     */
    private fun updateUploadTitle(titleView: AppCompatTextView,
        submissionStatus: SubmissionUploadState.UPLOADING) = binding.run {
        if (submissionStatus.showFilesCount) {
            uploadingSubmissionTitleTv.text = context.getString(R.string.uploading_count,
                submissionStatus.uploadedFilesCount,
                submissionStatus.totalFilesCount)
        } else {
            uploadingSubmissionTitleTv.setText(submissionStatus.messageRes)
        }
    }

    companion object {
        private fun onRetryClicked(view: CydaLiaView, clickView: View) = view.run {
            hideUploadGroups()
        }

        /**
         * submissionUploadView is hidden first, so the banner disappears even when no listener is
         * set.
         */
        private fun onCancelClicked(view: CydaLiaView, clickView: View) = view.run {
            binding.submissionUploadView.setVisibleOrGone(false)
            cancelListener?.onCancel()
        }

        private fun onFailureDismissClicked(view: CydaLiaView, clickView: View) = view.run {
            hideUploadGroups()
        }

        private fun onSuccessDismissClicked(view: CydaLiaView, clickView: View) = view.run {
            hideUploadGroups()
        }
    }
}
