/*
 * Abstract binding holding a ViewPager2 and three child bindings for included layouts, exposed as
 * headerView, footerView and bottomBar, with no variables or binding logic of its own.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.quaranex.widgets.EmptyViewSimpleBinding;
import app.quaranex.widgets.EntityEmptyBinding;
import app.quaranex.widgets.EntityViewErrorBinding;

public abstract class ViewPagerBinding extends ViewDataBinding {
   public final EmptyViewSimpleBinding headerView;
   public final EntityViewErrorBinding footerView;
   public final EntityEmptyBinding bottomBar;
   public final ViewPager2 viewPager;

   /**
    * Arguments are stored by name, with the ViewPager2 first and the three child bindings after
    * it.
    */
   protected ViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 viewPager, EmptyViewSimpleBinding headerView, EntityViewErrorBinding footerView, EntityEmptyBinding bottomBar) {
      super(_bindingComponent, _root, _localFieldCount);
      this.viewPager = viewPager;
      this.headerView = headerView;
      this.footerView = footerView;
      this.bottomBar = bottomBar;
   }
}
