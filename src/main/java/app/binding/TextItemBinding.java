/*
 * Abstract binding with one text view and a protected ExpandableInstructionsTitleVo field, named
 * viewModel, that subclasses bind from; the constructor forwards the component, root and field
 * count to ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import assessment2.ExpandableInstructionsTitleVo;

public abstract class TextItemBinding extends ViewDataBinding {

  public final AppCompatTextView textView;

  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AppCompatTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  protected ExpandableInstructionsTitleVo viewModel;
}
