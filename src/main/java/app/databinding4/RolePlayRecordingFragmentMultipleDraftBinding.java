/*
 * Binds the multiple-draft layout: five views found by id, plus one included layout whose binding
 * fills slot 3 and is then read back as recordingBinding. The binding keeps one variable,
 * viewModel, set through setViewModel or setVariable, and one observable slot, local field 0.
 * Dirty flags use bit 0x1 for viewModel, 0x2 for invalidateAll and 0x4 for a change on field 0.
 * executeBindings clears them all and then runs the included binding's pending work.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.mission.learner.R;

/**
 * The data-binding implementation of layout/role_play_recording_fragment_multiple_draft.
 */
public class RolePlayRecordingFragmentMultipleDraftBinding extends RolePlayRecordingFragmentMultipleDraftBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The root, slot 0, holds one include of role_play_transcript. mapBindings puts that
        // layout's binding in slot 3, which is why slot 3 is absent from the id map.
        sIncludes.setIncludes(0, new String[] {"role_play_transcript"}, new int[] {3}, new int[] {R.layout.role_play_transcript});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleTv, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.emptyTv, 5);
        sViewsWithIds.put(R.id.countTv, 6);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RolePlayRecordingFragmentMultipleDraftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private RolePlayRecordingFragmentMultipleDraftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, giving one observable slot; the slot casts follow the numbers in
        // sIncludes and sViewsWithIds.
        super(bindingComponent, root, 1, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.constraintlayout.widget.ConstraintLayout) bindings[2], (app.databinding4.LearnerProgressBinding) bindings[3], (com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6]);
        // Making this the included binding's container routes the child's rebind requests through
        // this binding.
        setContainedBinding(this.recordingBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, then invalidates the included binding
            // too, so both rebind on the next pass.
            mDirtyFlags = 0x2L;
        }
        recordingBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (recordingBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted; a value of another type throws ClassCastException at
        // the cast.
        if (app.BR.viewModel == variableId) {
            setViewModel((app.di.mission.RolePlayTranscriptionVo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.di.mission.RolePlayTranscriptionVo viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Example: after a bind leaves the flags at 0, this makes them 0x1, so
            // hasPendingBindings returns true until executeBindings runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a change reported with the _all id counts; returning true makes the runtime
                // schedule a rebind.
                if (fieldId == app.BR._all) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending bindings after this binding's own flags are cleared;
        // no view here reads viewModel.
        executeBindingsOn(recordingBinding);
    }
}
