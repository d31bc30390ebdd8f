/*
 * Abstract binding for an option card, exposing the card, the option image and a radio image along
 * with a bindable label item. Its static inflate methods are the entry point. They inflate the
 * label_image_option layout through the data-binding machinery, which builds the concrete subclass
 * and returns it typed as this class.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.label.LabelItem;
import com.caltavik.content.R;

/**
 * Views of one label option card. This type declares no setter for label; the implementation
 * accepts it through setVariable under BR.item.
 */
public abstract class LabelImageOptionBinding extends ViewDataBinding {

  public final CardView cardView;

  public final AppCompatImageView optionImage;

  public final AppCompatImageView radioImage;

  @Bindable
  protected LabelItem label;

  protected LabelImageOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, AppCompatImageView optionImage, AppCompatImageView radioImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.optionImage = optionImage;
    this.radioImage = radioImage;
  }

  @NonNull
  public static LabelImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LabelImageOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated card is added to root or only
    // uses it for layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.label_image_option, root, attachToRoot, component);
  }
}
