/*
 * Holds the views of the supporting-file row, which has an upload area with a clear icon and a
 * separate preview area with its own icon and label, and declares the three layout variables the
 * row accepts. The subclass maps the inflated layout into these final fields once, through the
 * constructor, and receives form data, file state and the view model through the abstract setters.
 */
package mission.review.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.mission.details.MissionReviewViewModel;
import com.caltavik.felix.beans.enity.form.FormData;

import app.coaching.form2.SubmissionReviewModelState;

public abstract class MissionReviewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout previewFileView;

  @NonNull
  public final AppCompatImageView previewFileViewIv;

  @NonNull
  public final AppCompatTextView previewFileViewTv;

  /**
   * Clear icon: the only view in this row that the subclass gives a click listener, and that
   * listener asks the view model to remove the attachment.
   */
  @NonNull
  public final AppCompatImageView uploadSupportingFileClearIv;

  @NonNull
  public final AppCompatImageView uploadSupportingFileIv;

  @NonNull
  public final AppCompatTextView uploadSupportingFileTitleTv;

  @NonNull
  public final ConstraintLayout uploadSupportingFileView;

  protected FormData mFormData;

  protected SubmissionReviewModelState mFileInfo;

  protected MissionReviewViewModel mViewModel;

  /**
   * Views are assigned by parameter position, so the subclass must pass them in exactly this
   * order.
   */
  protected MissionReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout previewFileView, AppCompatImageView previewFileViewIv,
      AppCompatTextView previewFileViewTv, AppCompatImageView uploadSupportingFileClearIv,
      AppCompatImageView uploadSupportingFileIv, AppCompatTextView uploadSupportingFileTitleTv,
      ConstraintLayout uploadSupportingFileView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.previewFileView = previewFileView;
    this.previewFileViewIv = previewFileViewIv;
    this.previewFileViewTv = previewFileViewTv;
    this.uploadSupportingFileClearIv = uploadSupportingFileClearIv;
    this.uploadSupportingFileIv = uploadSupportingFileIv;
    this.uploadSupportingFileTitleTv = uploadSupportingFileTitleTv;
    this.uploadSupportingFileView = uploadSupportingFileView;
  }

  public abstract void setFormData(@Nullable FormData formData);

  public abstract void setFileInfo(@Nullable SubmissionReviewModelState fileInfo);

  public abstract void setViewModel(@Nullable MissionReviewViewModel viewModel);
}
