/*
 * Wires layout role_play_transcript to LearnerProgressBinding. mapBindings gathers the root and
 * nine id'd views into a ten-slot array, the private constructor casts slots 1 to 9 to the types
 * the superclass takes, and the root FrameLayout stays in this class. setVariable or setViewModel
 * stores a RolePlayTranscriptionVo, sets dirty bit 0x1 and asks for a rebind, while invalidateAll
 * sets bit 0x2 instead. executeBindings writes nothing to the views and only clears the bits, so
 * they matter to hasPendingBindings alone.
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
 * The data-binding implementation of layout/role_play_transcript.
 */
public class RolePlayTranscriptBinding extends LearnerProgressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The number stored with each id is that view's slot in the array mapBindings fills. Slot
        // 0 is the root, so these nine ids take slots 1 to 9 and the array needs ten entries.
        sViewsWithIds.put(R.id.loadingGroup, 1);
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.progressTitleText, 3);
        sViewsWithIds.put(R.id.progressPercentText, 4);
        sViewsWithIds.put(R.id.progressSubtitleText, 5);
        sViewsWithIds.put(R.id.progressDetailText, 6);
        sViewsWithIds.put(R.id.contentGroup, 7);
        sViewsWithIds.put(R.id.progressActionText, 8);
        sViewsWithIds.put(R.id.actionGroup, 9);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public RolePlayTranscriptBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private RolePlayTranscriptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the layout holds a view of another class at any slot, construction fails here with
        // ClassCastException. The 0 before the views is the count of observed fields, so
        // onFieldChange never has a field to report.
        super(bindingComponent, root, 0, (androidx.constraintlayout.widget.Group) bindings[1], (android.widget.ProgressBar) bindings[2], (androidx.appcompat.widget.AppCompatTextView) bindings[3], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (androidx.appcompat.widget.AppCompatTextView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[6], (androidx.constraintlayout.widget.Group) bindings[7], (androidx.appcompat.widget.AppCompatTextView) bindings[8], (androidx.constraintlayout.widget.Group) bindings[9]);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Java runs this initializer after the superclass constructor and before the constructor body,
     * so the body's invalidateAll() turns the all-ones value into 0x2.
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
            // A value of another type under this id throws ClassCastException; any other id
            // returns false.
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
