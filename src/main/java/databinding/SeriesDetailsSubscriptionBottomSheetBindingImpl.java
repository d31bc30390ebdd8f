/*
 * Keeps four dirty bits, one per variable and one for a full bind, and turns them into view
 * updates in executeBindings. The state and program give the three texts, and a full bind also
 * attaches the click listener. The setters and invalidateAll only record bits under this object's
 * lock and request a rebind, so several changes before the next pass are applied together. A click
 * reaches onItemClick through the PositionClickListener, and onItemClick reads the variables as
 * they are at that moment.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.listeners.PositionClickListener;

import com.caltavik.program.R;

/**
 * The data-binding implementation of layout/series_details_subscription_bottom_sheet.
 */
public class SeriesDetailsSubscriptionBottomSheetBindingImpl extends SeriesDetailsSubscriptionBottomSheetBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 5 match the casts passed to the superclass constructor; slot 0 is the
        // FrameLayout root.
        sViewsWithIds.put(R.id.actionText, 1);
        sViewsWithIds.put(R.id.actionIcon, 2);
        sViewsWithIds.put(R.id.messageText, 3);
        sViewsWithIds.put(R.id.actionButton, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * Built once in the constructor and attached only on a full bind.
     */
    private final View.OnClickListener mCallback1;

    public SeriesDetailsSubscriptionBottomSheetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private SeriesDetailsSubscriptionBottomSheetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (com.google.android.material.button.MaterialButton) bindings[4], (android.widget.ProgressBar) bindings[5]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Built with this binding as its callback and source id 1, before the first bind attaches
        // it.
        mCallback1 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bits: 0x1 state, 0x2 view model, 0x4 program, 0x8 full bind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replacing the bits instead of adding to them is enough, since 0x8 alone makes
            // executeBindings redo both the texts and the listener.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id comes from a different BR class, but they are compared as plain ints; an unknown
        // id returns false and leaves every field as it was.
        if (login.BR.state == variableId) {
            setState((com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState) variable);
        } else if (databinding.BR.viewModel == variableId) {
            setViewModel((com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel) variable);
        } else if (app.BR.program == variableId) {
            setProgram((com.caltavik.felix.readiness.beans.program.InsideProgram.Program) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setState(@Nullable com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState state) {
        this.mState = state;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(login.BR.state);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 lies outside both masks in executeBindings, so a new view model triggers a pass
            // that changes no view; the click reads the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(databinding.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setProgram(@Nullable com.caltavik.felix.readiness.beans.program.InsideProgram.Program program) {
        this.mProgram = program;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(app.BR.program);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The action button: the view model takes the state's action on the program, both read at click time. */
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        com.caltavik.android.modules.program.detail.ProgramDetailsFragmentViewModel viewModel = mViewModel;
        com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState state = mState;
        com.caltavik.felix.readiness.beans.program.InsideProgram.Program program = mProgram;
        // sourceId is not read because this binding makes a single callback; if any of the three
        // variables is still null, the click is dropped.
        if (viewModel != null && state != null && program != null) {
            viewModel.onActionClicked(state.getActionType(), program.getId(), program.getName());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter called during this pass
            // marks a new pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.caltavik.android.modules.program.detail.ProgramSubscriptionViewState state = mState;
        com.caltavik.felix.readiness.beans.program.InsideProgram.Program program = mProgram;
        String stateSeriesActionText = null;
        String stateStatusMessage = null;
        String stateActionLabel = null;
        // 0xd: state (0x1), program (0x4) or a full bind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (state != null) {
                stateStatusMessage = state.getStatusMessage(getRoot().getContext());
                stateActionLabel = state.getActionLabel(getRoot().getContext());
                if (program != null) {
                    // Example: with a state set but a null program, stateSeriesActionText stays
                    // null, so actionText gets null while the other two texts are filled.
                    stateSeriesActionText = state.getSeriesActionText(getRoot().getContext(), program.getName());
                }
            }
            // Runs even when state is null, and then passes null to all three texts.
            TextViewBindingAdapter.setText(this.actionText, stateSeriesActionText);
            TextViewBindingAdapter.setText(this.messageText, stateStatusMessage);
            TextViewBindingAdapter.setText(this.actionButton, stateActionLabel);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the full-bind bit attaches the listener, because mCallback1 never changes.
            this.actionButton.setOnClickListener(mCallback1);
        }
    }
}
