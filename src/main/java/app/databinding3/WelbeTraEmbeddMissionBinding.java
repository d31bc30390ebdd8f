/*
 * Implements the EmbeddMissionBinding base for a mission layout. The layout has a constraint root,
 * primary and secondary buttons, a guideline, title and subtitle text, a progress bar and an
 * included retry screen. Eight mapped views go to the base constructor, which keeps the included
 * ErrorStateBinding as bottomBarBinding. This class registers that binding as a child and passes
 * invalidation, pending checks and rebinds to it. Dirty bits are 0x1 for the mission VO, 0x2 for a
 * full invalidation and 0x4 for the one observed local field.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.content.R;

/**
 * The data-binding implementation of layout/learning_object_embedd_mission.
 */
public class WelbeTraEmbeddMissionBinding extends EmbeddMissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The retry_screen include takes slot 8, the last of the nine, and the seven ids take
        // slots 1 to 7.
        sIncludes.setIncludes(0, new String[] {"retry_screen"}, new int[] {8}, new int[] {R.layout.retry_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rootLayout, 1);
        sViewsWithIds.put(R.id.primaryButton, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.titleView, 4);
        sViewsWithIds.put(R.id.subtitleView, 5);
        sViewsWithIds.put(R.id.loadingIndicator, 6);
        sViewsWithIds.put(R.id.secondaryButton, 7);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public WelbeTraEmbeddMissionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WelbeTraEmbeddMissionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which onFieldChange below handles as
        // localFieldId 0.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.google.android.material.button.MaterialButton) bindings[2], (androidx.constraintlayout.widget.Guideline) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (android.widget.ProgressBar) bindings[6], (com.google.android.material.button.MaterialButton) bindings[7], (app.quaranex.widgets.ErrorStateBinding) bindings[8]);
        // Runs after super returns, because the included binding is stored by the base
        // constructor.
        setContainedBinding(this.bottomBarBinding);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 drops any pending 0x1 or 0x4, but the binding still counts as pending.
            mDirtyFlags = 0x2L;
        }
        bottomBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only when this binding's own bits are all zero.
        if (bottomBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only embeddMission is accepted. Any other id returns false and changes nothing.
        if (binding.BR.embeddMission == variableId) {
            setEmbeddMission((com.caltavik.android.vos.content.EmbeddMissionVO) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmbeddMission(@Nullable com.caltavik.android.vos.content.EmbeddMissionVO embeddMission) {
        this.embeddMissionVo = embeddMission;
        synchronized (this) {
            // OR keeps a pending 0x2 or 0x4: after invalidateAll then setEmbeddMission the flags
            // hold 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(binding.BR.embeddMission);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only a change reported for all properties (BR._all) sets bit 0x4 and returns
                // true, which asks for a rebind. A change to one named property returns false and
                // schedules nothing.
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
        // Runs the included retry screen's pending bindings after this binding's own flags are
        // cleared.
        executeBindingsOn(bottomBarBinding);
    }
}
