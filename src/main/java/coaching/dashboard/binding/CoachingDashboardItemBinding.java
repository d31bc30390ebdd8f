/*
 * Abstract holder for a dashboard item layout. A subclass constructor passes in the container, the
 * nested status binding and the title view, which are kept as final references. mViewModel holds
 * the GiveFeedbackSessionItem that subclasses bind from.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import coaching.feedback2.GiveFeedbackSessionItem;

public abstract class CoachingDashboardItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final FeedbackItemBindingBase statusBinding;

  public final AppCompatTextView titleView;

  protected GiveFeedbackSessionItem mViewModel;

  protected CoachingDashboardItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout container, FeedbackItemBindingBase statusBinding,
      AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusBinding = statusBinding;
    this.titleView = titleView;
  }
}
