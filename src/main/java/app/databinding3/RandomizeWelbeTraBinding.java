package app.databinding3;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.learningobjects.RandomizeWelbeTraVo;

/**
 * Holds the info icon and text views plus a RandomizeWelbeTraVo variable for the layout to
 * read.
 */
public abstract class RandomizeWelbeTraBinding extends ViewDataBinding {
  public final AppCompatImageView infoIv;

  public final TextView infoTv;

  protected RandomizeWelbeTraVo vo;

  protected RandomizeWelbeTraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView infoIv, TextView infoTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.infoIv = infoIv;
    this.infoTv = infoTv;
  }
}
