/*
 * Wires the landscape voice_over_ppt_recording layout to VoiceOverPptRecordingBinding3.
 * mapBindings fills five slots: the root ConstraintLayout at 0 becomes the superclass's container,
 * and four id'd views fill 1 to 4. setVariable or setViewModel stores the recording view model,
 * sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2. executeBindings clears the
 * bits and writes to no view.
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
 * The data-binding implementation of layout/voice_over_ppt_recording (layout-land).
 */
public class VoiceOverPptRecordingLandBinding extends VoiceOverPptRecordingBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.startRecordingBackToDrafts, 1);
        sViewsWithIds.put(R.id.startRecordingIv, 2);
        sViewsWithIds.put(R.id.stopRecordingIv, 3);
        // startRecordingBackToDrafts and the counter are text views and the start and stop ids are
        // image views; with the root they fill five slots.
        sViewsWithIds.put(R.id.startRecordingCounterTv, 4);
    }

    public VoiceOverPptRecordingLandBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VoiceOverPptRecordingLandBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order: slot 4, the counter text, is passed third, ahead of
        // the start and stop images in slots 2 and 3.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (androidx.appcompat.widget.AppCompatTextView) bindings[1], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (androidx.appcompat.widget.AppCompatImageView) bindings[3]);
        // The root serves as the container here, so this clears the root's inflated tag before
        // setRootTag stores the binding on it.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Java runs this initializer before the constructor body, whose invalidateAll() leaves 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        if (app.BR.viewModel == variableId) {
            // A value of another type throws ClassCastException; any other id returns false.
            setViewModel((com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(app.BR.viewModel);
        super.requestRebind();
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
