/*
 * Abstract base for a binding whose layout holds one ListRecyclerView, exposed as recyclerView. It
 * also holds an EntityProgressSummaryItem that a subclass stores in listViewModel.
 */
package app.databinding3;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.entity.summary.EntityProgressSummaryItem;
import com.caltavik.android.widgets.recyclerview.ListRecyclerView;

public abstract class ListRecyclerBinding
  extends ViewDataBinding
{
  protected EntityProgressSummaryItem listViewModel;
  public final ListRecyclerView recyclerView;
  
  protected ListRecyclerBinding(Object paramObject, View paramView, int paramInt, ListRecyclerView paramListRecyclerView)
  {
    super(paramObject, paramView, paramInt);
    this.recyclerView = paramListRecyclerView;
  }
}
