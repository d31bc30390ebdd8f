/*
 * Abstract base for one option row in the view-all coaching sheet. It keeps the label view passed
 * in by the subclass constructor, and mItem holds the ViewAllCoachingOptionItem whose title and
 * colour the subclass binds.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingOptionItem;

public abstract class ViewAllCoachingOptionItemBinding extends ViewDataBinding {
  public final AppCompatTextView labelView;

  protected ViewAllCoachingOptionItem mItem;

  protected ViewAllCoachingOptionItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }
}
