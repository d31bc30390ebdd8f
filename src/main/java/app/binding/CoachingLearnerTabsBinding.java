/*
 * Abstract binding for the coaching_learner_tabs layout that exposes one TabBinding for the tab
 * layout, with static inflate methods that build the concrete subclass through the data binding
 * framework.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.harley_davidson.hdu.R;

import app.quaranex.widgets.TabBinding;

public abstract class CoachingLearnerTabsBinding extends ViewDataBinding {
   public final TabBinding tabLayout;

   protected CoachingLearnerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount, TabBinding tabLayout) {
      super(_bindingComponent, _root, _localFieldCount);
      this.tabLayout = tabLayout;
   }

   public static CoachingLearnerTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // Delegates to the four-argument form, passing the default component from DataBindingUtil.
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static CoachingLearnerTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
      // inflateInternal creates whichever binding class the framework maps to this layout; the
      // cast fails if that class does not extend this one.
      return (CoachingLearnerTabsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.coaching_learner_tabs, root, attachToRoot, component);
   }
}
