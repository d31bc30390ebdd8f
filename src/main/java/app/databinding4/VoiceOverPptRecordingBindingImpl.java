/*
 * Builds a VoiceOverPptRecordingBinding over an inflated root. Ten id-bearing views are collected
 * into an eleven-slot array, cast into the parent's fields, and the binding is marked dirty. It
 * accepts the viewModel variable and stores it, but no expression reads it. executeBindings
 * therefore only clears the dirty bits and never touches the views.
 */
package app.databinding4;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.modules.mission.vop.record.VoiceOverPPTRecordingFragmentViewModel;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;
import com.caltavik.mission.learner.R;

public class VoiceOverPptRecordingBindingImpl extends VoiceOverPptRecordingBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Slots follow the order of the ids below, 1 to 10, with slot 0 the root. The constructor
        // then reorders them into the parent's argument order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.firstTimeRecordedView, 1);
        viewsWithIds.put(R.id.saveDraftTv, 2);
        viewsWithIds.put(R.id.horizontalCenter, 3);
        viewsWithIds.put(R.id.submitDraftTv, 4);
        viewsWithIds.put(R.id.discardAndRecordAgain, 5);
        viewsWithIds.put(R.id.allDraftsView, 6);
        viewsWithIds.put(R.id.recordNewTv, 7);
        viewsWithIds.put(R.id.submitDraftSecondTimeTv, 8);
        viewsWithIds.put(R.id.draftCountTv, 9);
        viewsWithIds.put(R.id.previousRecordingsRv, 10);
    }

    private long dirtyFlags = -1L;

    public VoiceOverPptRecordingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private VoiceOverPptRecordingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: allDraftsLayout takes slot 6, discardAndRecordAgainText slot 5 and
        // draftCountText slot 9. A wrong index here would put the wrong view in a field or fail
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[6]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[9]
            , (ConstraintLayout) bindings[1]
            , (Guideline) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (MTRecyclerView) bindings[10]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[8]
            , (AppCompatTextView) bindings[4]
            );
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2. Any nonzero value keeps hasPendingBindings true until executeBindings
                // runs.
                this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted. Other ids return false.
        if (missionlearner.BR.viewModel == variableId) {
            setViewModel((VoiceOverPPTRecordingFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VoiceOverPPTRecordingFragmentViewModel ViewModel) {
        // Only stores the reference. It sets no dirty bit, requests no rebind and sends no
        // property change notice.
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the bits without reading viewModel, so the views keep whatever state they
            // were inflated with.
            this.dirtyFlags = 0;
        }
    }

}
