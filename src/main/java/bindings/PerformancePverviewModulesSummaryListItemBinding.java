/*
 * Wraps an inflated layout whose views are looked up once, by id, through mapBindings and kept as
 * public fields; it binds no variables. sViewsWithIds maps each layout id to a slot in the array
 * mapBindings returns, with slot 0 being the root LinearLayout, and the private constructor casts
 * each slot to its field's type. After construction, invalidateAll only requests a rebind and
 * executeBindings does nothing, so the class acts as a holder of views.
 */
package bindings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.widgets.piechart.PieChartView;
import com.caltavik.readiness.performance.R;
import com.google.android.material.tabs.TabLayout;

/**
 * The data-binding class of layout/performance_pverview_modules_summary_list_item: the modules' completion block of
 * the performance overview, under the names the overview reads it by: the participation tabs (performanceFilter), the
 * note and divider shown on the accessible tab (secondTabView, refreshLayout), the summary with its percentage
 * (summary, loadingView), the pie (viewModel) and its legends (userData).
 */
public class PerformancePverviewModulesSummaryListItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each number is that view's index in the bindings array, so it must agree with the casts
        // in the private constructor. For example, R.id.pie is put at 6, and bindings[6] becomes
        // viewModel as a PieChartView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.moduleSummaryTabLayout, 1);
        sViewsWithIds.put(R.id.infoTv, 2);
        sViewsWithIds.put(R.id.infoSeparator, 3);
        sViewsWithIds.put(R.id.moduleSummaryView, 4);
        sViewsWithIds.put(R.id.completedPercentageTextView, 5);
        sViewsWithIds.put(R.id.pie, 6);
        sViewsWithIds.put(R.id.legends, 7);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final TabLayout performanceFilter;
    @NonNull
    public final AppCompatTextView secondTabView;
    @NonNull
    public final View refreshLayout;
    @NonNull
    public final View summary;
    @NonNull
    public final AppCompatTextView loadingView;
    @NonNull
    public final PieChartView viewModel;
    @NonNull
    public final android.widget.LinearLayout userData;

    public PerformancePverviewModulesSummaryListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root at index 0 plus the seven ids mapped to 1 through 7 in
        // sViewsWithIds. There are no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private PerformancePverviewModulesSummaryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is tracked, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.performanceFilter = (TabLayout) bindings[1];
        this.secondTabView = (AppCompatTextView) bindings[2];
        this.refreshLayout = (View) bindings[3];
        this.summary = (View) bindings[4];
        this.loadingView = (AppCompatTextView) bindings[5];
        this.viewModel = (PieChartView) bindings[6];
        this.userData = (android.widget.LinearLayout) bindings[7];
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is recognised, so every call reports false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
