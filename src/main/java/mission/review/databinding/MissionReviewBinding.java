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

/**
 * Base holder for the mission review layout. It has seven view references fixed at construction
 * and three nullable binding variables. Subclasses decide which setters schedule a rebind.
 */
public abstract class MissionReviewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout uploadSupportingFileLayout;

  @NonNull
  public final AppCompatImageView uploadSupportingFileIcon;

  @NonNull
  public final AppCompatTextView uploadSupportingFileTitle;

  @NonNull
  public final AppCompatImageView previewFileIcon;

  @NonNull
  public final AppCompatImageView uploadFileIcon;

  @NonNull
  public final AppCompatTextView previewFileTitle;

  @NonNull
  public final ConstraintLayout previewFileLayout;

  /**
   * Binding variables. Each may be null and is written only through the matching setter below.
   */
  protected FormData mFormData;

  protected SubmissionReviewModelState mFileInfo;

  protected MissionReviewViewModel mViewModel;

  /**
   * Parameters arrive in the order the subclass casts them from its bindings array, so reordering
   * them here must be mirrored there.
   */
  protected MissionReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout uploadSupportingFileLayout, AppCompatImageView uploadSupportingFileIcon,
      AppCompatTextView uploadSupportingFileTitle, AppCompatImageView previewFileIcon,
      AppCompatImageView uploadFileIcon, AppCompatTextView previewFileTitle,
      ConstraintLayout previewFileLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.uploadSupportingFileLayout = uploadSupportingFileLayout;
    this.uploadSupportingFileIcon = uploadSupportingFileIcon;
    this.uploadSupportingFileTitle = uploadSupportingFileTitle;
    this.previewFileIcon = previewFileIcon;
    this.uploadFileIcon = uploadFileIcon;
    this.previewFileTitle = previewFileTitle;
    this.previewFileLayout = previewFileLayout;
  }

  public abstract void setFormData(@Nullable FormData formData);

  public abstract void setFileInfo(@Nullable SubmissionReviewModelState fileInfo);

  public abstract void setViewModel(@Nullable MissionReviewViewModel viewModel);
}
