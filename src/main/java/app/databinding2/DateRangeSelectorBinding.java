/*
 * Holds typed references to the views of the date range selector: a start row and an end row, each
 * with a title, a date text, dividers, and an error text with a group. No data variables are
 * declared, and the final fields are set once by the constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class DateRangeSelectorBinding extends ViewDataBinding {
  @NonNull
  public final View calenderDivider;

  @NonNull
  public final View endCalenderDivider;

  @NonNull
  public final AppCompatTextView endDate;

  /**
   * This is a constraint Group, so changing its visibility applies to every view it references in
   * the layout.
   */
  @NonNull
  public final Group endDateErrorGroup;

  @NonNull
  public final AppCompatTextView endDateErrorTextView;

  @NonNull
  public final View endDivider;

  @NonNull
  public final AppCompatTextView endTitle;

  @NonNull
  public final AppCompatTextView startDate;

  @NonNull
  public final Group startDateErrorGroup;

  @NonNull
  public final AppCompatTextView startDateErrorTextView;

  @NonNull
  public final AppCompatTextView startTitle;

  @NonNull
  public final View textDivider;

  /**
   * The parameter order differs from the field declaration order, so subclasses must pass the
   * views by position exactly as listed here.
   */
  protected DateRangeSelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View calenderDivider, View endCalenderDivider, AppCompatTextView endDate,
      Group endDateErrorGroup, AppCompatTextView endDateErrorTextView, View endDivider,
      AppCompatTextView endTitle, AppCompatTextView startDate, Group startDateErrorGroup,
      AppCompatTextView startDateErrorTextView, AppCompatTextView startTitle, View textDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calenderDivider = calenderDivider;
    this.endCalenderDivider = endCalenderDivider;
    this.endDate = endDate;
    this.endDateErrorGroup = endDateErrorGroup;
    this.endDateErrorTextView = endDateErrorTextView;
    this.endDivider = endDivider;
    this.endTitle = endTitle;
    this.startDate = startDate;
    this.startDateErrorGroup = startDateErrorGroup;
    this.startDateErrorTextView = startDateErrorTextView;
    this.startTitle = startTitle;
    this.textDivider = textDivider;
  }
}
