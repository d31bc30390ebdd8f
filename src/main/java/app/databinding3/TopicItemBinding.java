package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.TopicVO;

/**
 * Row for one topic, where lockButton shows only for locked topics. topic is set through
 * setVariable under BR.item because this type declares no setter.
 */
public abstract class TopicItemBinding extends ViewDataBinding {

  public final AppCompatImageButton lockButton;

  public final AppCompatTextView titleView;

  @Bindable
  protected TopicVO topic;

  protected TopicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageButton lockButton, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockButton = lockButton;
    this.titleView = titleView;
  }
}
