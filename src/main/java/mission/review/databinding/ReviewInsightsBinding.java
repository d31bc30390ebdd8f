/*
 * Holds the views of the review insights section: a title with a view-all link, a transcript text,
 * two dividers and two ConstraintLayout Groups. It declares no layout variables or setters. The
 * constructor stores the views passed by the subclass, and each Group lets callers change the
 * visibility of the views it references together.
 */
package mission.review.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

public abstract class ReviewInsightsBinding extends ViewDataBinding {

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final Group insightGroup;

  @NonNull
  public final AppCompatTextView insightsTitle;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView transcriptText;

  @NonNull
  public final Group transcriptGroup;

  @NonNull
  public final AppCompatTextView viewAllInsights;

  /**
   * Fields are filled by parameter position, so the argument order in the subclass must match this
   * list.
   */
  protected ReviewInsightsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider1, View divider2, Group insightGroup, AppCompatTextView insightsTitle,
      ConstraintLayout rootLayout, AppCompatTextView transcriptText, Group transcriptGroup,
      AppCompatTextView viewAllInsights) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.insightGroup = insightGroup;
    this.insightsTitle = insightsTitle;
    this.rootLayout = rootLayout;
    this.transcriptText = transcriptText;
    this.transcriptGroup = transcriptGroup;
    this.viewAllInsights = viewAllInsights;
  }
}
