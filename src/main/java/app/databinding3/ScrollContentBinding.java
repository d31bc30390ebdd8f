/*
 * Abstract binding with no bindable variables that exposes a frame layout, three nested scroll
 * views and an included error-panel binding as final fields, each assigned once by the
 * constructor. Callers reach the included panel's own views through infoPanel rather than through
 * this class.
 */
package app.databinding3;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.EntityViewErrorBinding;

public abstract class ScrollContentBinding extends ViewDataBinding {

  public final FrameLayout frameLayout;

  public final NestedScrollView bottomScrollView;

  public final NestedScrollView scrollView;

  public final EntityViewErrorBinding infoPanel;

  public final NestedScrollView contentScrollView;

  protected ScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, NestedScrollView bottomScrollView, NestedScrollView scrollView,
      EntityViewErrorBinding infoPanel, NestedScrollView contentScrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.bottomScrollView = bottomScrollView;
    this.scrollView = scrollView;
    this.infoPanel = infoPanel;
    this.contentScrollView = contentScrollView;
  }
}
