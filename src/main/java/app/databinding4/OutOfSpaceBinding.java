/*
 * Abstract base binding exposing a container layout and three text views as public final fields; a
 * subclass supplies the views.
 */
package app.databinding4;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class OutOfSpaceBinding extends ViewDataBinding {

  public final ConstraintLayout container;
  public final AppCompatTextView titleTv;
  public final AppCompatTextView messageTv;
  public final AppCompatTextView actionTv;

  /**
   * Assigns in parameter order; the three text parameters share one type, so the compiler does not
   * check their order.
   */
  protected OutOfSpaceBinding(Object obj, View view, int localFieldCount, ConstraintLayout constraintLayout,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3) {
    super(obj, view, localFieldCount);
    this.container = constraintLayout;
    this.titleTv = appCompatTextView;
    this.messageTv = appCompatTextView2;
    this.actionTv = appCompatTextView3;
  }
}
