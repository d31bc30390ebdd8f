/*
 * Declares the abstract binding for the learner form screen. It exposes six views: expand-all and
 * collapse-all image views, a filter label, a Switch inside a LinearLayout, and an MTRecyclerView
 * for the form items. It declares no bindable variables, so it serves as typed access to those
 * views. Both inflate overloads end in ViewDataBinding.inflateInternal with learner_form_layout,
 * and the shorter form supplies DataBindingUtil's default component.
 */
package app.databinding4;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.mission.learner.R;

public abstract class LearnerFormLayoutBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatImageView collapseAllButton;

  @NonNull
  public final AppCompatImageView expandAllButton;

  @NonNull
  public final MTRecyclerView formItemsList;

  @NonNull
  public final Switch filledParameterSwitch;

  @NonNull
  public final LinearLayout switchContainer;

  @NonNull
  public final AppCompatTextView filterLabel;

  /**
   * The parameter order differs from the views' binding indices. The subclass casts each slot into
   * its matching parameter position, so any reordering here must be mirrored there.
   */
  protected LearnerFormLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView collapseAllButton, AppCompatImageView expandAllButton,
      MTRecyclerView formItemsList, Switch filledParameterSwitch, LinearLayout switchContainer,
      AppCompatTextView filterLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapseAllButton = collapseAllButton;
    this.expandAllButton = expandAllButton;
    this.formItemsList = formItemsList;
    this.filledParameterSwitch = filledParameterSwitch;
    this.switchContainer = switchContainer;
    this.filterLabel = filterLabel;
  }

  /**
   * attachToRoot is passed through unchanged. When true, the inflated layout is added to root;
   * when false, root only supplies layout params.
   */
  @NonNull
  public static LearnerFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LearnerFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LearnerFormLayoutBinding>inflateInternal(inflater, R.layout.learner_form_layout, root, attachToRoot, component);
  }
}
