/*
 * Abstract base for the view-all coaching option bottom sheet. The subclass constructor supplies
 * the close button, the option list, the avatar and three text views as final references. mHeader
 * holds the ViewAllCoachingHeaderDetail shown at the top, and setHeader is abstract so callers
 * holding this type can rebind that header. The static inflate methods inflate
 * view_all_coaching_option_bottom_sheet through the data binding library and cast the result to
 * this type.
 */
package coaching.dashboard.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.reviewer.coaching.allsession.base.optionbottomsheet.ViewAllCoachingHeaderDetail;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.coaching.dashboard.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewAllCoachingOptionBottomSheetBinding extends ViewDataBinding {
  /**
   * The close button and the option list are located by id in the implementation and are never
   * touched by its executeBindings.
   */
  public final AppCompatImageButton closeButton;

  public final MTRecyclerView optionsRecyclerView;

  public final CircleImageView avatar;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView detailView;

  protected ViewAllCoachingHeaderDetail mHeader;

  protected ViewAllCoachingOptionBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageButton closeButton, MTRecyclerView optionsRecyclerView,
      CircleImageView avatar, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView detailView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.optionsRecyclerView = optionsRecyclerView;
    this.avatar = avatar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
  }

  /**
   * The implementation accepts null, which binds null texts and treats the avatar URL as empty.
   */
  public abstract void setHeader(ViewAllCoachingHeaderDetail header);

  public static ViewAllCoachingOptionBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload, passing DataBindingUtil's default binding
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAllCoachingOptionBottomSheetBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast holds only when the inflated layout is bound to this class.
    return (ViewAllCoachingOptionBottomSheetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_all_coaching_option_bottom_sheet, root, attachToRoot, component);
  }
}
