/*
 * Abstract base for the performance screen's tabs binding: it keeps the included tab strip, the
 * pager, a progress bar and an updated-at text view handed in by a subclass.
 */
package bindings;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.quaranex.widgets.TabBinding;

public abstract class PerformanceTabsBinding extends ViewDataBinding {

    public final TabBinding tabsView;

    public final ViewPager2 viewPager;

    public final ProgressBar progressBar;

    public final AppCompatTextView updatedAtText;

    /** The tabs and the pager under the names the performance screen reads them by. */
    public final TabBinding frameLayout;

    public final ViewPager2 performanceViewPager;

    protected PerformanceTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TabBinding tabsView, ViewPager2 viewPager, ProgressBar progressBar,
                                     AppCompatTextView updatedAtText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabsView = tabsView;
        this.viewPager = viewPager;
        this.progressBar = progressBar;
        this.updatedAtText = updatedAtText;
        // frameLayout and performanceViewPager are the same objects as tabsView and viewPager, so
        // either name reaches the same child binding or view.
        this.frameLayout = tabsView;
        this.performanceViewPager = viewPager;
    }

}
