/*
 * Holds typed references to the six views of the confirm bottom sheet layout and creates them by
 * inflating that layout through the data binding library. The static inflate methods go through
 * ViewDataBinding.inflateInternal, which returns the concrete binding registered for the layout.
 * The constructor only stores the views it is handed.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.widgets.R;

public abstract class ConfirmBottomSheetBinding extends ViewDataBinding {
  public final View bottomDivider;

  public final AppCompatTextView descriptionText;

  public final AppCompatTextView leftActionText;

  public final AppCompatTextView rightActionText;

  public final AppCompatTextView titleText;

  public final Guideline verticalGuideline;

  protected ConfirmBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomDivider, AppCompatTextView descriptionText, AppCompatTextView leftActionText,
      AppCompatTextView rightActionText, AppCompatTextView titleText, Guideline verticalGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomDivider = bottomDivider;
    this.descriptionText = descriptionText;
    this.leftActionText = leftActionText;
    this.rightActionText = rightActionText;
    this.titleText = titleText;
    this.verticalGuideline = verticalGuideline;
  }

  /**
   * Uses the process-wide default binding component, which stays null unless one was set with
   * DataBindingUtil.setDefaultComponent.
   */
  public static ConfirmBottomSheetBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmBottomSheetBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.confirm_bottom_sheet, null, false, component);
  }
}
