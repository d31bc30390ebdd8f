/*
 * Shows how many answers remain. setAnswerState stores the answer state, sets bit 1 and requests a
 * rebind. executeBindings reads the remaining count, formats it with the remaining_answer string
 * resource and passes the result to TextBindingAdapters.bindText. The constructor maps three view
 * slots, passes two to RemainingAnswerBaseBinding and keeps the root layout itself.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.harley_davidson.hdu.R;
import com.caltavik.android.modules.content.base.ContentEvent.SelectedAnswer;

import adapters.TextBindingAdapters;

public class RemainingAnswerBinding extends RemainingAnswerBaseBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only slot 2 is found by ID; slot 0 is the root layout.
        sViewsWithIds.put(R.id.textView3, 2);
    }

    private final ConstraintLayout rootLayout;
    private long mDirtyFlags;

    public RemainingAnswerBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private RemainingAnswerBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the full-rebind bit; setAnswerState sets bit 1.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only ID 79 is accepted, the same ID setAnswerState announces.
        if (79 != variableId) {
            return false;
        }
        setAnswerState((SelectedAnswer) variable);
        return true;
    }

    public void setAnswerState(SelectedAnswer answerState) {
        this.answerState = answerState;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(79);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The count starts at 0, so a null answer state shows a count of 0.
        int i = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String convertInt = null;
        SelectedAnswer answerState = this.answerState;
        // bit 0: answer state changed, bit 1: full rebind
        if ((dirtyFlags & 3) != 0) {
            if (answerState != null) {
                i = answerState.getRemainingAnswers();
            }
            // Example: with 3 answers remaining, the resource string is formatted with the single
            // argument 3. The string comes from the text view's resources, so it follows that
            // view's configuration.
            convertInt = String.format(this.textView.getResources().getString(R.string.remaining_answer), new Object[]{Integer.valueOf(i)});
        }
        if ((dirtyFlags & 3) != 0) {
            TextBindingAdapters.bindText(this.textView, convertInt);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
