/*
 * Holds the four views of the learner home layout, a root ConstraintLayout, a toolbar, a fragment
 * container and a bottom navigation bar, handed in by the concrete binding and exposed as final
 * public fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class LearnerHomeBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final BottomNavigationView learnerBottomNavigation;

  @NonNull
  public final Toolbar learnerHomeToolbar;

  @NonNull
  public final FragmentContainerView learnerNavigationFragment;

  /**
   * LearnerHomeBinding passes bindings slots 0, 3, 1 and 2 in this parameter order, so the two
   * must change together.
   */
  protected LearnerHomeBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, BottomNavigationView learnerBottomNavigation,
      Toolbar learnerHomeToolbar, FragmentContainerView learnerNavigationFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.learnerBottomNavigation = learnerBottomNavigation;
    this.learnerHomeToolbar = learnerHomeToolbar;
    this.learnerNavigationFragment = learnerNavigationFragment;
  }
}
