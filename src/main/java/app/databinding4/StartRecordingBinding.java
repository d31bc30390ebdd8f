/*
 * Binds the start-recording controls: a container, a back-to-drafts label, a counter label and
 * start and stop images, with a VoiceOverPPTRecordingFragmentViewModel as its only variable. Views
 * are found through the id map and handed to the base class. No expression here reads the view
 * model, so executeBindings only clears the dirty bits.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.mission.learner.R;

import app.binding.BR;

public class StartRecordingBinding extends VoiceOverPptRecordingBinding3  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        // All five views are resolved by id: slots 1 to 4 come from this map, and slot 0 is the
        // root container.
        includes = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.startRecordingBackToDrafts, 1);
        viewIdMap.put(R.id.startRecordingIv, 2);
        viewIdMap.put(R.id.stopRecordingIv, 3);
        viewIdMap.put(R.id.startRecordingCounterTv, 4);
    }

    private long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((VoiceOverPPTRecordingFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the only bit ever set here. It only marks a pass as pending, because
            // executeBindings writes no view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int fieldId) {
        // The local field count is 0, so nothing is registered for observation and this always
        // returns false.
        return false;
    }

    @Override
    public void setViewModel(@Nullable VoiceOverPPTRecordingFragmentViewModel viewModel) {
        // Stores the view model without setting a dirty bit or requesting a rebind, since no
        // binding in this layout depends on it.
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags= 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    public StartRecordingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }

    private StartRecordingBinding(DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // Arguments follow the base constructor order: container, back-to-drafts, counter, start
        // image, stop image. That is why slot 4 (the counter) comes before slots 2 and 3.
        super(bindingComponent, root,0, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[4], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3]);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
