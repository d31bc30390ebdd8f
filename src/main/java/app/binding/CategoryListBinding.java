/*
 * Keeps references to the views of a category list screen for screen code and subclasses: a chip
 * group, a pager, a recycler list, a progress bar, an empty-state layout, a scroll view, and
 * nested header and footer bindings. The protected constructor receives the resolved views from a
 * subclass and stores them. The three protected values are left for subclasses to fill.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.chip.ChipGroup;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class CategoryListBinding extends ViewDataBinding {
    public final ChipGroup chipGroup;
    public final RelativeLayout emptyLayout;
    public final NestedScrollBinding footer;
    public final SectionItemBinding header;
    /**
     * The constructor never sets pageCount, columnCount or title, so they stay null until a
     * subclass assigns them.
     */
    protected Integer pageCount;
    public final ViewPager2 pager;
    public final ProgressBar progressBar;
    public final MTRecyclerView recyclerView;
    protected Integer columnCount;
    protected String title;
    public final NestedScrollView scrollView;

    /**
     * The parameter order differs from the field order above, and a subclass must follow the
     * parameter list, not the fields.
     */
    protected CategoryListBinding(Object _bindingComponent, View _root, int _localFieldCount, ChipGroup chipGroup, NestedScrollBinding footer, NestedScrollView scrollView, ProgressBar progressBar, RelativeLayout emptyLayout, SectionItemBinding header, MTRecyclerView recyclerView, ViewPager2 pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chipGroup = chipGroup;
        this.footer = footer;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.emptyLayout = emptyLayout;
        this.header = header;
        this.recyclerView = recyclerView;
        this.pager = pager;
    }
}
