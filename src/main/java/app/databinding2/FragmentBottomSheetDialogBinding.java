/*
 * Holds the views of the fragment_bottom_sheet_dialog layout: header buttons and a title, a
 * fragment container, a divider, and a container holding the clear-all, done and reset buttons. It
 * also declares a nullable showCloseButton flag whose setter is abstract and left to a subclass.
 * inflate passes the default binding component to inflateInternal, which hands the layout id to
 * the base inflater.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.caltavik.widgets.R;

public abstract class FragmentBottomSheetDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageButton backButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout filterActionButtonContainer;

  @NonNull
  public final AppCompatButton filterActionClearAll;

  @NonNull
  public final AppCompatButton filterActionDone;

  @NonNull
  public final AppCompatButton filterActionReset;

  @NonNull
  public final FragmentContainerView filterContainer;

  /**
   * The root container is exposed here as a typed ConstraintLayout field, in addition to the base
   * class's root view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleTextView;

  /**
   * Null is allowed; how null is shown depends on the implementing subclass.
   */
  @Nullable
  protected Boolean showCloseButton;

  /**
   * Subclasses supply all ten views they located, and the base class keeps the local field count.
   */
  protected FragmentBottomSheetDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton backButton, AppCompatImageButton closeButton,
      View divider, ConstraintLayout filterActionButtonContainer,
      AppCompatButton filterActionClearAll, AppCompatButton filterActionDone,
      AppCompatButton filterActionReset, FragmentContainerView filterContainer,
      ConstraintLayout rootLayout, AppCompatTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.divider = divider;
    this.filterActionButtonContainer = filterActionButtonContainer;
    this.filterActionClearAll = filterActionClearAll;
    this.filterActionDone = filterActionDone;
    this.filterActionReset = filterActionReset;
    this.filterContainer = filterContainer;
    this.rootLayout = rootLayout;
    this.titleTextView = titleTextView;
  }

  /**
   * This is the only declared way for code outside the package and its subclasses to change
   * showCloseButton.
   */
  public abstract void setShowCloseButton(@Nullable Boolean showCloseButton);

  @NonNull
  public static FragmentBottomSheetDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated variant that takes the component explicitly instead of DataBindingUtil's default.
   */
  @Deprecated
  @NonNull
  public static FragmentBottomSheetDialogBinding inflateInternal(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_bottom_sheet_dialog, root, attachToRoot, component);
  }
}
