/*
 * Abstract base for a binding over an entity progress card. It holds the container, title,
 * subtitle, status text, progress view and action button given by a subclass, plus three Integer
 * counts (completed, in progress, total). The counts are protected fields that the three abstract
 * setters are declared to set.
 */
package app.databinding3;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.EntityProgressView;

public abstract class EntityProgressBinding
  extends ViewDataBinding
{
  public final View container;
  protected Integer completedCount;
  public final AppCompatButton actionButton;
  protected Integer inProgressCount;
  public final EntityProgressView progressView;
  public final AppCompatTextView statusText;
  public final AppCompatTextView subtitleText;
  public final AppCompatTextView titleText;
  protected Integer totalCount;
  
  /**
   * The view arguments come in a fixed order (container, title, subtitle, progress view, button,
   * status), which a subclass must match when it casts its mapped views.
   */
  protected EntityProgressBinding(Object paramObject, View paramView, int paramInt, View paramView2, AppCompatTextView paramAppCompatTextView1, AppCompatTextView paramAppCompatTextView2, EntityProgressView paramEntityProgressView, AppCompatButton paramAppCompatButton, AppCompatTextView paramAppCompatTextView3)
  {
    super(paramObject, paramView, paramInt);
    this.container = paramView2;
    this.titleText = paramAppCompatTextView1;
    this.subtitleText = paramAppCompatTextView2;
    this.progressView = paramEntityProgressView;
    this.actionButton = paramAppCompatButton;
    this.statusText = paramAppCompatTextView3;
  }
  
  public abstract void setCompleted(Integer paramInteger);
  
  public abstract void setInProgress(Integer paramInteger);
  
  public abstract void setTotal(Integer paramInteger);
}
