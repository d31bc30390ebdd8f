/*
 * Maps the leaderboard screen's inflated views into typed fields. mapBindings places the root in
 * slot 0, the eight views found by id in slots 1 to 8 and the binding of the included retry_screen
 * in slot 9, and the constructor casts each slot in turn. The included binding is made contained,
 * and invalidateAll, hasPendingBindings and executeBindings each pass through to it after handling
 * the local dirty flag. The view model can be set through setVm or by id through setVariable, and
 * getVm reads it back, but no binding step reads it.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.modules.hof.leaderboard.LeaderboardFragmentViewModel;
import com.caltavik.android.widgets.BadgeFloatingButton;
import com.caltavik.content.R;

import app.binding.BR;
import app.quaranex.widgets.ErrorStateBinding;

/**
 * The data-binding class of layout/hof_leaderboard_fragment: the ranked list, the jump and filter
 * buttons, the group selector, the back button and the included retry_screen (emptyResults). Its
 * one variable, vm, is the screen's view model; no view is bound to an expression.
 */
public class HofLeaderboardFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // retry_screen is included under the root (slot 0) and lands in slot 9; slots 1 to 8 are
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[]{"retry_screen"}, new int[]{9}, new int[]{R.layout.retry_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.leaderboardRecyclerView, 1);
        sViewsWithIds.put(R.id.jumpToTop, 2);
        sViewsWithIds.put(R.id.jumpToYou, 3);
        sViewsWithIds.put(R.id.filterLeaderButton, 4);
        sViewsWithIds.put(R.id.groupSelectorLayout, 5);
        sViewsWithIds.put(R.id.groupSelector, 6);
        sViewsWithIds.put(R.id.selectedGroupName, 7);
        sViewsWithIds.put(R.id.backButton, 8);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final RecyclerView leaderboardRecyclerView;
    @NonNull
    public final MaterialButton jumpToTop;
    @NonNull
    public final MaterialButton jumpToYou;
    @NonNull
    public final BadgeFloatingButton filterLeaderButton;
    @NonNull
    public final LinearLayout groupSelectorLayout;
    @NonNull
    public final LinearLayout groupSelector;
    @NonNull
    public final AppCompatTextView selectedGroupName;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final ErrorStateBinding emptyResults;

    /**
     * Holds the view model passed to setVm. It is null until set, may be set back to null, and
     * executeBindings never reads it.
     */
    @Nullable
    protected LeaderboardFragmentViewModel mVm;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HofLeaderboardFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots in all: the root, eight id lookups and one include. A smaller count would
        // leave the array too short for bindings[9].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private HofLeaderboardFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.leaderboardRecyclerView = (RecyclerView) bindings[1];
        this.jumpToTop = (MaterialButton) bindings[2];
        this.jumpToYou = (MaterialButton) bindings[3];
        this.filterLeaderButton = (BadgeFloatingButton) bindings[4];
        this.groupSelectorLayout = (LinearLayout) bindings[5];
        this.groupSelector = (LinearLayout) bindings[6];
        this.selectedGroupName = (AppCompatTextView) bindings[7];
        this.backButton = (AppCompatImageButton) bindings[8];
        this.emptyResults = (ErrorStateBinding) bindings[9];
        // Registers emptyResults as contained before invalidateAll runs, because invalidateAll
        // calls emptyResults.invalidateAll and would fail on a null field.
        setContainedBinding(this.emptyResults);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    public LeaderboardFragmentViewModel getVm() {
        return mVm;
    }

    public void setVm(@Nullable LeaderboardFragmentViewModel vm) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, so assigning
        // a new view model changes no view.
        this.mVm = vm;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        emptyResults.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return emptyResults.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            // A matching id is cast before storing, so a value of another type throws
            // ClassCastException. A null value passes the cast and clears the view model.
            setVm((LeaderboardFragmentViewModel) variable);
            return true;
        }
        // Any other id is refused with false and leaves mVm unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work after the local flag is cleared, so one
        // executePendingBindings on this binding also settles the include.
        executeBindingsOn(emptyResults);
    }
}
