/*
 * Holds typed references to the views of the date filter panel: a container for the clear-all and
 * done buttons, a divider, and a nested date-range binding. The implementation subclass supplies
 * all of them through the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class DateFilterContentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout actionButtonContainer;

  @NonNull
  public final AppCompatButton actionClearAll;

  @NonNull
  public final AppCompatButton actionDone;

  @NonNull
  public final View divider;

  /**
   * This is a whole child binding rather than a single view, so the parent can invalidate, query
   * and execute it together with its own state.
   */
  @NonNull
  public final DateRangeSelectorBinding dateSelectorItem;

  protected DateFilterContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actionButtonContainer, AppCompatButton actionClearAll,
      AppCompatButton actionDone, View divider, DateRangeSelectorBinding dateSelectorItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonContainer = actionButtonContainer;
    this.actionClearAll = actionClearAll;
    this.actionDone = actionDone;
    this.divider = divider;
    this.dateSelectorItem = dateSelectorItem;
  }
}
