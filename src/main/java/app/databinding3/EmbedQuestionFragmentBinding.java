/*
 * Exposes the embedded question screen's views as final fields: close icon, header text, a
 * ViewPagerFixed, a footer, a selected-answer view and an included mandatory-notice binding, plus
 * two bindable variables. The pair of inflate methods turns R.layout.embed_question_fragment into
 * an instance of a concrete subclass. contentItem can be set only through the abstract setter, so
 * the subclass controls what storing it means.
 */
package app.databinding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.content.base.ContentViewConfig;
import com.caltavik.android.modules.content.detail.fragment.detail.ContentPlayerFooter;
import com.caltavik.android.modules.content.detail.fragment.detail.WelbeTraSelectedAnswerView;
import com.caltavik.android.widgets.viewpager.ViewPagerFixed;
import com.caltavik.content.R;

public abstract class EmbedQuestionFragmentBinding extends ViewDataBinding {
  public final AppCompatImageView closeIv;

  public final ContentPlayerFooter contentFooter;

  public final AppCompatTextView headerTv;

  /**
   * A boxed Boolean, so null (not set) is a distinct state from false.
   */
  protected Boolean hasSelectedAnswer;

  /**
   * This is the binding of an included layout, not a plain view; its own views are reached through
   * it, and the concrete subclass rebinds it together with this one.
   */
  public final EloMandatoryBinding eloMandatory;

  public final ConstraintLayout rootLayout;

  public final WelbeTraSelectedAnswerView selectedAnswerView;

  public final ViewPagerFixed viewPager;

  protected ContentViewConfig contentItem;

  protected EmbedQuestionFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIv, ContentPlayerFooter contentFooter,
      AppCompatTextView headerTv, EloMandatoryBinding eloMandatory,
      ConstraintLayout rootLayout, WelbeTraSelectedAnswerView selectedAnswerView,
      ViewPagerFixed viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIv = closeIv;
    this.contentFooter = contentFooter;
    this.headerTv = headerTv;
    this.eloMandatory = eloMandatory;
    this.rootLayout = rootLayout;
    this.selectedAnswerView = selectedAnswerView;
    this.viewPager = viewPager;
  }

  /**
   * Left abstract so the concrete subclass decides whether storing the item affects pending
   * bindings.
   */
  public abstract void setContentItem(ContentViewConfig contentItem);

  public ContentViewConfig getContentItem() {
    return contentItem;
  }

  public static EmbedQuestionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default binding component; root supplies the layout params, and with
    // attachToRoot true the inflated tree is also added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EmbedQuestionFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The component argument is handed to inflateInternal as is and becomes the binding component
    // of the new instance.
    return ViewDataBinding.inflateInternal(inflater, R.layout.embed_question_fragment, root, attachToRoot, component);
  }
}
