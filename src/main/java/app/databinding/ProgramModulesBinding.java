/*
 * Abstract binding base for a modules screen: a subclass passes in back and icon images, a title
 * view, the MTRecyclerView list, two RelativeLayout containers, a Toolbar, and a nested
 * SearchViewLayoutBinding for an included search layout. It declares no bound variable, so callers
 * reach these views through the final fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.databinding2.SearchViewLayoutBinding;

public abstract class ProgramModulesBinding extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView backImage;
    public final androidx.appcompat.widget.AppCompatImageView iconImage;
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final MTRecyclerView moduleList;
    public final android.widget.RelativeLayout searchContainer;
    public final android.widget.RelativeLayout dataContainer;
    public final androidx.appcompat.widget.Toolbar searchToolbar;
    /**
     * A binding object rather than a view: it owns the views of the included search layout and
     * keeps its own pending state, which the subclass checks and invalidates alongside its own.
     */
    public final SearchViewLayoutBinding searchView;

    protected ProgramModulesBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.appcompat.widget.AppCompatImageView backImage, androidx.appcompat.widget.AppCompatImageView iconImage, androidx.appcompat.widget.AppCompatTextView titleView, MTRecyclerView moduleList, android.widget.RelativeLayout searchContainer, android.widget.RelativeLayout dataContainer, androidx.appcompat.widget.Toolbar searchToolbar, SearchViewLayoutBinding searchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.iconImage = iconImage;
        this.titleView = titleView;
        this.moduleList = moduleList;
        this.searchContainer = searchContainer;
        this.dataContainer = dataContainer;
        this.searchToolbar = searchToolbar;
        this.searchView = searchView;
    }
}
