/*
 * Abstract base for a received-review row. Subclass constructors supply the barrier, the
 * container, the two text views and the session button as final references. mItem and mPosition
 * hold the bound variables. setItem is abstract, so callers holding this type can bind an item
 * while the subclass marks it dirty and schedules a rebind.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import coaching.receivedreview.ReceivedReviewSessionItem;

public abstract class ReceivedFeedbackReviewBinding extends ViewDataBinding {
  public final Barrier barrier;

  public final ConstraintLayout container;

  public final AppCompatTextView nameView;

  public final AppCompatTextView entityNameView;

  public final MaterialButton sessionButton;

  protected Integer mPosition;

  protected ReceivedReviewSessionItem mItem;

  protected ReceivedFeedbackReviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Barrier barrier, ConstraintLayout container, AppCompatTextView nameView,
      AppCompatTextView entityNameView, MaterialButton sessionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.container = container;
    this.nameView = nameView;
    this.entityNameView = entityNameView;
    this.sessionButton = sessionButton;
  }

  /**
   * ReceivedFeedbackReviewBindingImpl accepts null here, which leaves both of its text views with
   * null text.
   */
  public abstract void setItem(ReceivedReviewSessionItem item);
}
