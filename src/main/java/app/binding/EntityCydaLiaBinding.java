/*
 * Abstract binding for the entity_details_mission_submission_view layout. It holds final
 * references to its text views, icon, two progress bars and three Group views, so callers can show
 * or hide parts of the layout without findViewById. A concrete subclass supplies the views through
 * the protected constructor, and the static inflate methods build that subclass through the data
 * binding framework.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

public abstract class EntityCydaLiaBinding extends ViewDataBinding {
   public final AppCompatTextView cancleTv;
   public final AppCompatImageView iconView;
   public final AppCompatTextView statusView;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   public final AppCompatTextView uploadingSubmissionTitleTv;
   public final ConstraintLayout submissionUploadView;
   public final TextView tvUploadData;
   public final ProgressBar progressBar;
   public final ProgressBar uploadProgressBar;
   public final Group uploadingSubmissionFailedGroup;
   public final Group uploadingSubmissionGroup;
   public final Group uploadingSubmissionSuccessGroup;

   /**
    * Views are stored by position under the field names, which differ from several parameter
    * names: actionView goes to cancleTv, contentContainer to submissionUploadView, detailText to
    * tvUploadData, detailsGroup to uploadingSubmissionFailedGroup, errorGroup to
    * uploadingSubmissionGroup, successGroup to uploadingSubmissionSuccessGroup and footerView to
    * uploadingSubmissionTitleTv. Subclasses must pass views in this parameter order.
    */
   protected EntityCydaLiaBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView actionView, AppCompatTextView titleView, AppCompatImageView iconView, AppCompatTextView statusView, ConstraintLayout contentContainer, TextView detailText, ProgressBar progressBar, ProgressBar uploadProgressBar, Group detailsGroup, AppCompatTextView subtitleView, Group errorGroup, Group successGroup, AppCompatTextView footerView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.cancleTv = actionView;
      this.titleView = titleView;
      this.iconView = iconView;
      this.statusView = statusView;
      this.submissionUploadView = contentContainer;
      this.tvUploadData = detailText;
      this.progressBar = progressBar;
      this.uploadProgressBar = uploadProgressBar;
      this.uploadingSubmissionFailedGroup = detailsGroup;
      this.subtitleView = subtitleView;
      this.uploadingSubmissionGroup = errorGroup;
      this.uploadingSubmissionSuccessGroup = successGroup;
      this.uploadingSubmissionTitleTv = footerView;
   }

   public static EntityCydaLiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Same as the four-argument form, but uses DataBindingUtil's default component.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static EntityCydaLiaBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      return (EntityCydaLiaBinding)ViewDataBinding.inflateInternal(inflater, R.layout.entity_details_mission_submission_view, root, attachToRoot, component);
   }
}
