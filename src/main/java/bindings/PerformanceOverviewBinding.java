/*
 * Abstract base for the performance overview screen's binding. It keeps four included child
 * bindings and the refresh layout, plus the summary, view model and performance filter that a
 * subclass stores when they are set. Callers feed in the summary and the view model through the
 * two abstract setters.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragmentViewModel;

import app.performance.summary.ModuleSummaryVo;
import app.performance.summary.UserSummaryVo;
import app.quaranex.widgets.LoadingViewBinding;

public abstract class PerformanceOverviewBinding extends ViewDataBinding {

    public final ProgramItemBinding loadingView;

    public final LoadingViewBinding modulesSummary;

    public final PerformancePverviewModulesSummaryListItemBinding certification;

    public final SwipeRefreshLayout refreshLayout;

    public final PerformanceUserDataItemBinding userData;

    /** The certifications block (performance_certification), as the overview reads it. */
    public final ProgramItemBinding certifications;

    /**
     * Written by the subclass's setSummary and passed on to the userData child when it binds.
     */
    protected UserSummaryVo summary;

    protected PerformanceOverviewFragmentViewModel viewModel;

    protected ModuleSummaryVo performanceFilter;

    protected PerformanceOverviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         ProgramItemBinding loadingView, LoadingViewBinding modulesSummary,
                                         PerformancePverviewModulesSummaryListItemBinding certification, SwipeRefreshLayout refreshLayout, PerformanceUserDataItemBinding userData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.modulesSummary = modulesSummary;
        this.certification = certification;
        this.refreshLayout = refreshLayout;
        this.userData = userData;
        // certifications is the same ProgramItemBinding object as loadingView, so both names reach
        // one included block.
        this.certifications = loadingView;
    }

    public abstract void setSummary(UserSummaryVo summary);

    public abstract void setViewModel(PerformanceOverviewFragmentViewModel viewModel);
}
