/*
 * Declares the views and bindable values of a mission entity details layout for a concrete binding
 * to fill in and bind. The constructor only stores the 20 view references it is given. The view
 * model, entity details and the completed and locked flags are protected fields that a subclass
 * keeps and reads in its own binding pass, and three of them are set through the abstract setters.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.entity.details.mission.MissionEntityDetailsFragmentViewModel;
import com.caltavik.android.vos.mission.entity.MissionEntityDetailsVo;
import com.caltavik.android.widgets.attachmentsview.AttachmentsView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class MissionEntityDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AttachmentsView attachmentsView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout cons;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Group group;

  /**
   * The numbered missionTitle fields do not share one type: missionTitle4 and missionTitle12 are
   * image views, missionTitle8 is a plain View and the rest are text views, so check the type
   * before calling text methods on one.
   */
  @NonNull
  public final AppCompatTextView missionTitle;

  @NonNull
  public final AppCompatTextView missionTitle2;

  @NonNull
  public final AppCompatTextView missionTitle3;

  @NonNull
  public final AppCompatImageView missionTitle4;

  @NonNull
  public final AppCompatTextView missionTitle5;

  @NonNull
  public final AppCompatTextView missionTitle6;

  @NonNull
  public final AppCompatTextView missionTitle7;

  @NonNull
  public final View missionTitle8;

  @NonNull
  public final AppCompatTextView missionTitle9;

  @NonNull
  public final AppCompatTextView missionTitle10;

  @NonNull
  public final AppCompatTextView missionTitle11;

  @NonNull
  public final AppCompatImageView missionTitle12;

  /**
   * group and privateLayout are ConstraintLayout Group helpers, which act on the views they
   * reference rather than holding child views.
   */
  @NonNull
  public final Group privateLayout;

  @NonNull
  public final MTRecyclerView recyclerView;

  @Bindable
  protected MissionEntityDetailsFragmentViewModel mViewModel;

  @Bindable
  protected MissionEntityDetailsVo mEntityDetails;

  /**
   * Boxed Boolean rather than boolean, so null is a possible value distinct from false.
   */
  @Bindable
  protected Boolean mIsCompleted;

  @Bindable
  protected Boolean mIsLocked;

  /**
   * The parameter order must match the argument order used by the concrete binding's constructor;
   * each value is stored as given.
   */
  protected MissionEntityDetailsBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AttachmentsView attachmentsView, Barrier barrier,
      ConstraintLayout cons, View divider, FrameLayout frameLayout, Group group,
      AppCompatTextView missionTitle, AppCompatTextView missionTitle2,
      AppCompatTextView missionTitle3, AppCompatImageView missionTitle4,
      AppCompatTextView missionTitle5, AppCompatTextView missionTitle6,
      AppCompatTextView missionTitle7, View missionTitle8, AppCompatTextView missionTitle9,
      AppCompatTextView missionTitle10, AppCompatTextView missionTitle11,
      AppCompatImageView missionTitle12, Group privateLayout, MTRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attachmentsView = attachmentsView;
    this.barrier = barrier;
    this.cons = cons;
    this.divider = divider;
    this.frameLayout = frameLayout;
    this.group = group;
    this.missionTitle = missionTitle;
    this.missionTitle2 = missionTitle2;
    this.missionTitle3 = missionTitle3;
    this.missionTitle4 = missionTitle4;
    this.missionTitle5 = missionTitle5;
    this.missionTitle6 = missionTitle6;
    this.missionTitle7 = missionTitle7;
    this.missionTitle8 = missionTitle8;
    this.missionTitle9 = missionTitle9;
    this.missionTitle10 = missionTitle10;
    this.missionTitle11 = missionTitle11;
    this.missionTitle12 = missionTitle12;
    this.privateLayout = privateLayout;
    this.recyclerView = recyclerView;
  }

  /**
   * Each setter is declared to accept null.
   */
  public abstract void setIsCompleted(@Nullable Boolean isCompleted);

  public abstract void setEntityDetails(@Nullable MissionEntityDetailsVo entityDetails);

  public abstract void setViewModel(@Nullable MissionEntityDetailsFragmentViewModel viewModel);
}
