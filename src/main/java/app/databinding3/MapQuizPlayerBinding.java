/*
 * Holds view references for the map quiz player: a TileView for the map, a NestedScrollView, a
 * FlowTextView for the question, a footer ConstraintLayout and an included ErrorStateBinding
 * stored as contentFooter, plus a MapQuizPlayerViewModel field for subclasses.
 */
package app.databinding3;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.quaranex.widgets.ErrorStateBinding;

import com.caltavik.android.modules.content.quiz.map.MapQuizPlayerViewModel;
import com.caltavik.android.widgets.FlowTextView;
import com.qozix.tileview.TileView;

public abstract class MapQuizPlayerBinding extends ViewDataBinding {
  public final TileView mapView;

  public final NestedScrollView nestedScrollView;

  public final FlowTextView questionFlowText;

  public final ConstraintLayout footerLayout;

  /**
   * A binding rather than a view: the included layout's own views are reached through it.
   */
  public final ErrorStateBinding contentFooter;

  protected MapQuizPlayerViewModel viewModel;

  protected MapQuizPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TileView mapView, NestedScrollView nestedScrollView, FlowTextView questionFlowText,
      ConstraintLayout footerLayout, ErrorStateBinding contentFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
    this.nestedScrollView = nestedScrollView;
    this.questionFlowText = questionFlowText;
    this.footerLayout = footerLayout;
    this.contentFooter = contentFooter;
  }
}
