/*
 * Declares the typed view handles and bound variables for a row that shows a session status with
 * an icon, a progress group, and title and subtitle text. The constructor only stores views that a
 * subclass has already located, and the three abstract setters leave the rebinding logic to that
 * subclass. The static inflate methods are the entry point. The three-argument form supplies the
 * default binding component and delegates to the four-argument form, which inflates the layout
 * resource and returns the matching binding subclass.
 */
package app.asset.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.asset.viewmodel.SessionStatus;

public abstract class AssetRemoveCancelSaveBinding extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final View bottomDivider;

  public final Guideline centerGuideline;

  public final AppCompatImageView iconView;

  public final AppCompatTextView labelView;

  public final Group progressGroup;

  public final ProgressBar progressBar;

  public final View inProgressView;

  public final AppCompatTextView noView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView statusView;

  /**
   * Holds the last status given to setStatus, which the subclass reads when rebinding. It stays
   * null until a status is set.
   */
  protected SessionStatus mStatus;

  protected String mTitle;

  protected String mSubtitle;

  /**
   * Each view argument arrives already cast from the binding array, so this parameter order must
   * match the subclass's call. _localFieldCount is the number of observable fields the binding
   * watches.
   */
  protected AssetRemoveCancelSaveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View bottomDivider, Guideline centerGuideline,
      AppCompatImageView iconView, AppCompatTextView labelView, Group progressGroup,
      ProgressBar progressBar, View inProgressView, AppCompatTextView noView,
      AppCompatTextView titleView, AppCompatTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.bottomDivider = bottomDivider;
    this.centerGuideline = centerGuideline;
    this.iconView = iconView;
    this.labelView = labelView;
    this.progressGroup = progressGroup;
    this.progressBar = progressBar;
    this.inProgressView = inProgressView;
    this.noView = noView;
    this.titleView = titleView;
    this.statusView = statusView;
  }

  /**
   * The subclass stores the value and schedules a rebind instead of touching the views directly.
   */
  public abstract void setStatus(SessionStatus status);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public static AssetRemoveCancelSaveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AssetRemoveCancelSaveBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout under root and attaches it only when attachToRoot is
    // true. It returns the binding tied to the inflated views.
    return ViewDataBinding.<AssetRemoveCancelSaveBinding>inflateInternal(inflater, com.caltavik.equip.R.layout.asset_remove_cancel_save_offline, root, attachToRoot, component);
  }
}
