/*
 * Binds the performance overview screen: it passes the view model's stats state to the loadingView
 * child and the user summary to the userData child, then runs all four included bindings. Each
 * setter stores its value, sets a bit in dirtyFlags under the lock, notifies listeners and
 * requests a rebind; executeBindings takes and clears the bits in one locked step and uses masks
 * to choose which children get new values. Children report whole-object changes back through
 * onFieldChange, and hasPendingBindings stays true while this binding or any child has work left.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.caltavik.android.modules.performance.overview.PerformanceOverviewFragmentViewModel;
import com.caltavik.readiness.performance.R;

import performance.BR;
import app.performance.summary.IntHolder;
import app.performance.summary.ModuleSummaryVo;
import app.performance.summary.UserSummaryVo;
import app.quaranex.widgets.LoadingViewBinding;

public class PerformanceOverviewFragmentBinding extends PerformanceOverviewBinding {
    /**
     * Six slots match the six views mapped below; the includes themselves are registered in the
     * static block.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;
    /**
     * Bits: 1 loadingView, 2 userData, 4 modulesSummary and 8 certification child changed, 16 view
     * model set, 64 summary set, 128 full invalidation; -1 until the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;

    public PerformanceOverviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }

    private PerformanceOverviewFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 4 gives the children ids 0 to 3 in onFieldChange; index 0 is the
        // refresh layout at the root, 1 the inner constraint layout, and 2 to 5 the included
        // layouts in the order the static block lists them.
        super(bindingComponent, root, 4, (ProgramItemBinding)bindings[5], (LoadingViewBinding)bindings[2], (PerformancePverviewModulesSummaryListItemBinding)bindings[4], (SwipeRefreshLayout)bindings[0], (PerformanceUserDataItemBinding)bindings[3]);
        // Registering each child as contained routes its rebind requests through this binding.
        this.setContainedBinding(this.loadingView);
        this.setContainedBinding(this.modulesSummary);
        this.rootLayout = (ConstraintLayout)bindings[1];
        this.rootLayout.setTag((Object)null);
        this.setContainedBinding(this.certification);
        this.refreshLayout.setTag((Object)null);
        this.setContainedBinding(this.userData);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onChangeLoadingView(ProgramItemBinding LoadingView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeModulesSummary(LoadingViewBinding ModulesSummary, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeCertification(PerformancePverviewModulesSummaryListItemBinding Certification, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeUserData(PerformanceUserDataItemBinding UserData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 128L;
        }

        // Each child is invalidated too, so one full invalidation redraws every included block.
        this.modulesSummary.invalidateAll();
        this.userData.invalidateAll();
        this.certification.invalidateAll();
        this.loadingView.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the child order fixed here: 0 loadingView, 1 userData, 2 modulesSummary, 3
        // certification; any other id is ignored.
        switch(localFieldId) {
            case 0:
                return this.onChangeLoadingView((ProgramItemBinding)object, fieldId);
            case 1:
                return this.onChangeUserData((PerformanceUserDataItemBinding)object, fieldId);
            case 2:
                return this.onChangeModulesSummary((LoadingViewBinding)object, fieldId);
            case 3:
                return this.onChangeCertification((PerformancePverviewModulesSummaryListItemBinding)object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any variable id other than viewModel, performanceFilter and summary.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            this.setViewModel((PerformanceOverviewFragmentViewModel)variable);
        } else if (BR.performanceFilter == variableId) {
            this.setPerformanceFilter((ModuleSummaryVo)variable);
        } else if (BR.summary == variableId) {
            this.setSummary((UserSummaryVo)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setSummary(UserSummaryVo Summary) {
        this.summary = Summary;
        synchronized(this) {
            this.dirtyFlags |= 64L;
        }

        this.notifyPropertyChanged(BR.summary);
        super.requestRebind();
    }

    @Override
    public void setViewModel(PerformanceOverviewFragmentViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            this.dirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setPerformanceFilter(ModuleSummaryVo PerformanceFilter) {
        this.performanceFilter = PerformanceFilter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        PerformanceOverviewFragmentViewModel viewModel;
        UserSummaryVo Summary;
        IntHolder intHolder;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        viewModel = this.viewModel;
        Summary = this.summary;
        intHolder = null;
        // Mask 144 is 128|16, so the stats state is re-read after a full invalidation or a new
        // view model; mask 192 is 128|64, so the summary is re-sent after a full invalidation or
        // setSummary. For example flags 64 gives 64 & 144 = 0 and 64 & 192 = 64, so only userData
        // is updated.
        long dirtyVar1 = dirtyFlags & 144L;
        long dirtyVar2 = dirtyFlags & 192L;
        // With a null view model, intHolder stays null and that null is still passed to
        // loadingView.
        if (dirtyVar1 != 0L && viewModel != null) {
            intHolder = viewModel.getStatsState();
        }

        if (dirtyVar1 != 0L) {
            this.loadingView.setProgram(intHolder);
        }

        if (dirtyVar2 != 0L) {
            this.userData.setUserData(Summary);
        }

        // Children bind after they receive their new values, so this same pass draws them.
        ViewDataBinding.executeBindingsOn(this.modulesSummary);
        ViewDataBinding.executeBindingsOn(this.userData);
        ViewDataBinding.executeBindingsOn(this.certification);
        ViewDataBinding.executeBindingsOn(this.loadingView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Children are checked only once this binding's own flags are clear, and the first child
        // with work ends the search.
        if (this.modulesSummary.hasPendingBindings()) {
            return true;
        } else if (this.userData.hasPendingBindings()) {
            return true;
        } else if (this.certification.hasPendingBindings()) {
            return true;
        } else {
            return this.loadingView.hasPendingBindings();
        }
    }

    static {
        // All four includes sit inside view 1, the inner constraint layout, at indexes 2 to 5:
        // loading_view becomes modulesSummary, the user data item becomes userData, the modules
        // summary item becomes certification, and performance_certification becomes loadingView.
        includedLayouts.setIncludes(1, new String[]{"loading_view", "performance_overview_user_data_list_item", "performance_pverview_modules_summary_list_item", "performance_certification"}, new int[]{2, 3, 4, 5}, new int[]{com.caltavik.domain.ui.R.layout.loading_view, R.layout.performance_overview_user_data_list_item, R.layout.performance_pverview_modules_summary_list_item, R.layout.performance_certification});
        // No views are looked up by id; every mapped view comes from a binding tag or an include.
        viewsWithIds = null;
    }
}
