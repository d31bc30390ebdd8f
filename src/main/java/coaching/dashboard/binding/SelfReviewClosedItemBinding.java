/*
 * Abstract base for a closed self-review row. Subclasses hand over the container and the status,
 * name and count text views, and mReview holds the bound SelfReviewSessionItem. The static inflate
 * methods inflate the coaching_all_session_self_review_closed_item layout through the data binding
 * library and cast the result to this type.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.coaching.dashboard.R;

import app.coaching.review3.SelfReviewSessionItem;

public abstract class SelfReviewClosedItemBinding extends ViewDataBinding {
  public final ConstraintLayout container;

  public final AppCompatTextView statusView;

  public final AppCompatTextView nameView;

  public final AppCompatTextView countView;

  protected SelfReviewSessionItem mReview;

  protected SelfReviewClosedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, AppCompatTextView statusView, AppCompatTextView nameView,
      AppCompatTextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.statusView = statusView;
    this.nameView = nameView;
    this.countView = countView;
  }

  public static SelfReviewClosedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelfReviewClosedItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only if the layout is a data binding layout mapped to this class.
    // attachToRoot decides whether the inflated view is added to root.
    return (SelfReviewClosedItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.coaching_all_session_self_review_closed_item, root, attachToRoot, component);
  }
}
