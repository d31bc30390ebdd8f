/*
 * Binds layout voice_over_ppt_load_locally through its root FrameLayout and holds a
 * VoiceOverPPTRecordingFragmentViewModel. The view model can be set only through setViewModel,
 * which stores it without marking the binding dirty, because setVariable returns false for every
 * id, BR.viewModel included. invalidateAll sets bit 0x1 and requests a rebind; executeBindings
 * clears it and writes nothing.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/voice_over_ppt_load_locally: it binds the root alone and keeps its viewModel variable.
 */
public class VoiceOverPptLoadLocallyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public VoiceOverPptLoadLocallyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot, the root's; no ids are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private VoiceOverPptLoadLocallyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Nullable
    private com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel viewModel;

    public void setViewModel(@Nullable com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel viewModel) {
        // No dirty bit and no rebind follow, and executeBindings never reads the field.
        this.viewModel = viewModel;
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
        // A caller that sets viewModel by id gets false here, so the field stays null unless
        // setViewModel is called.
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
