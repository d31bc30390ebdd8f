/*
 * Abstract data-binding holder for a course map card. It exposes the card, title, status text,
 * progress bar, primary and secondary buttons and an action-button barrier. Subclasses supply the
 * setters that store a CourseMapVo and a GamificationEntityVO.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.entity.CourseMapVo;
import com.caltavik.android.vos.entity.GamificationEntityVO;

public abstract class CourseMapItemBinding extends ViewDataBinding {

  public final Barrier actionButtonBarrier;

  public final CardView cardView;

  public final ProgressBar progressBar;

  public final AppCompatButton primaryButton;

  public final AppCompatButton secondaryButton;

  public final AppCompatTextView statusView;

  public final AppCompatTextView titleView;

  /**
   * Parameter order differs from field order, so subclasses must pass views in this constructor
   * order, not in the declaration order.
   */
  protected CourseMapItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Barrier actionButtonBarrier, ProgressBar progressBar, AppCompatTextView titleView
      , AppCompatButton primaryButton, CardView cardView, AppCompatButton secondaryButton
      , AppCompatTextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButtonBarrier = actionButtonBarrier;
    this.progressBar = progressBar;
    this.titleView = titleView;
    this.primaryButton = primaryButton;
    this.cardView = cardView;
    this.secondaryButton = secondaryButton;
    this.statusView = statusView;
  }

  public abstract void setCourseMap(CourseMapVo courseMap);
  protected CourseMapVo courseMap;

  public abstract void setEntity(GamificationEntityVO entity);
  /**
   * setEntity stores its argument in this field, so courseEntity and the entity variable hold the
   * same value.
   */
  protected GamificationEntityVO courseEntity;
}
