/*
 * Abstract binding holding an icon, title and subtitle text views, an action button and a
 * NestedScrollView, plus a position value that concrete subclasses receive through setPosition.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class NestedScrollBinding extends ViewDataBinding {
   public final MaterialButton actionButton;
   public final AppCompatImageView iconView;
   public final NestedScrollView scrollView;
   public final AppCompatTextView subtitleView;
   public final AppCompatTextView titleView;
   /**
    * Protected so that a subclass can store the value it receives in setPosition.
    */
   protected Integer position;

   /**
    * The parameter order differs from the field order, so subclasses must pass the views in
    * parameter order.
    */
   protected NestedScrollBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView iconView, AppCompatTextView titleView, AppCompatTextView subtitleView, MaterialButton actionButton, NestedScrollView scrollView) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconView = iconView;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.actionButton = actionButton;
      this.scrollView = scrollView;
   }

   public abstract void setPosition(Integer position);
}
