/*
 * Connects an inflated leaderboard layout to typed fields. mapBindings finds six views by id and
 * places each in the slot the table gives, with the root in slot 0, and the constructor casts each
 * slot to its widget type. A view of another type under one of these ids makes that cast throw
 * ClassCastException during construction. Nothing is bound to data: setVariable and onFieldChange
 * refuse every call, and the dirty flag only goes from set at construction to cleared by
 * executeBindings.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.content.R;

/**
 * The data-binding class of layout/hof_leaderboard_aggregated_fragment: the section list, the rank
 * info button and the opt-in and opt-out containers with their buttons. It holds no variables.
 */
public class HofLeaderboardAggregatedFragmentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 follow this table, not the order of views in the layout. The constructor
        // reads bindings[1] to bindings[6] by the same numbers, so the table and the constructor
        // must change together.
        sViewsWithIds.put(R.id.leaderboardRecycler, 1);
        sViewsWithIds.put(R.id.rankInfoButton, 2);
        sViewsWithIds.put(R.id.optInContainer, 3);
        sViewsWithIds.put(R.id.optoutButton, 4);
        sViewsWithIds.put(R.id.optOutContainer, 5);
        sViewsWithIds.put(R.id.optinButton, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    public final MTRecyclerView leaderboardRecycler;
    @NonNull
    public final MaterialButton rankInfoButton;
    @NonNull
    public final LinearLayout optInContainer;
    @NonNull
    public final MaterialButton optoutButton;
    @NonNull
    public final LinearLayout optOutContainer;
    @NonNull
    public final MaterialButton optinButton;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HofLeaderboardAggregatedFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the root plus the six views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HofLeaderboardAggregatedFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the root's plain tag, which carried the marker mapBindings used to find it, and
        // leaves that tag free. setRootTag then stores this binding on the root under a keyed tag.
        this.mboundView0.setTag(null);
        this.leaderboardRecycler = (MTRecyclerView) bindings[1];
        this.rankInfoButton = (MaterialButton) bindings[2];
        this.optInContainer = (LinearLayout) bindings[3];
        this.optoutButton = (MaterialButton) bindings[4];
        this.optOutContainer = (LinearLayout) bindings[5];
        this.optinButton = (MaterialButton) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, telling the caller that no variable by that id is held;
        // setting one through the generic path has no effect.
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
    }
}
