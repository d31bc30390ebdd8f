/*
 * Abstract binding for an expandable topic row. It holds final references to the row's arrow
 * image, content view, title and subtitle text views, plus a protected ExpandableTopicVo slot that
 * ExpandableItemBinding sets and binds from; the constructor only stores the views it is given.
 */
package app.assessment.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableItemBaseBinding extends ViewDataBinding {

  protected assessment.summary.ExpandableTopicVo viewModel;

  public final androidx.appcompat.widget.AppCompatImageView arrowView;

  public final View contentView;

  public final androidx.appcompat.widget.AppCompatTextView titleView;

  public final androidx.appcompat.widget.AppCompatTextView subtitleView;

  protected ExpandableItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
      androidx.appcompat.widget.AppCompatImageView arrowView, View contentView,
      androidx.appcompat.widget.AppCompatTextView titleView, 
      androidx.appcompat.widget.AppCompatTextView subtitleView) {
    super(bindingComponent, root, localFieldCount);
    this.arrowView = arrowView;
    this.contentView = contentView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

}
