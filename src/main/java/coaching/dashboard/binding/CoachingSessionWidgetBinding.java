/*
 * Abstract base for a widget title row. It keeps final references to the two divider views and the
 * label, all passed in by the subclass constructor. mItem holds the WidgetTitleRowItem that
 * CoachingSessionWidgetBindingImpl reads when it rebinds.
 */
package coaching.dashboard.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import coaching.dashboard.widgets.WidgetTitleRowItem;

public abstract class CoachingSessionWidgetBinding extends ViewDataBinding {
  public final View dividerTop;

  public final View dividerBottom;

  public final AppCompatTextView labelView;

  protected WidgetTitleRowItem mItem;

  protected CoachingSessionWidgetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View dividerTop, View dividerBottom, AppCompatTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.labelView = labelView;
  }
}
