/*
 * Renders one poll option once results show. setVariable takes a QuizOptionsVo under BR.option,
 * marks bit 0 and requests a rebind. executeBindings then sets the option's text and lets
 * PollResultsAdapter fill the progress bar and the percentage text from the same object. The four
 * views (root, bar, option text, percentage) sit in slots 0 to 3 of the array that mapBindings
 * fills by binding tags. Every pass rewrites the three child views from the current option, and a
 * null option skips the pass, leaving the views unchanged.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.QuizOptionsVo;

import binding.BR;
import poll.ui.PollResultsAdapter;

/**
 * The data-binding class of layout/poll_list_item_with_votes: a poll's option (its variable option) once the results
 * show, its text, its share of the votes as a bar and a percentage, drawn by PollResultsAdapter's binding adapters.
 */
public class PollListItemWithVotesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final ProgressBar pollProgressProgressBar;
    @NonNull
    public final TextView pollItemTextView;
    @NonNull
    public final TextView pollPercentageTextView;
    /**
     * Bound only through setVariable. It is held until executeBindings reads it into a local for
     * the pass.
     */
    @Nullable
    private QuizOptionsVo option;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PollListItemWithVotesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three children. With no id map, each view is placed by its
        // binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PollListItemWithVotesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Slot order follows the layout's tags: 1 is the bar, 2 the option text, 3 the percentage.
        // A view of another type there fails these casts.
        this.pollProgressProgressBar = (ProgressBar) bindings[1];
        this.pollItemTextView = (TextView) bindings[2];
        this.pollPercentageTextView = (TextView) bindings[3];
        this.mboundView0.setTag(null);
        this.pollProgressProgressBar.setTag(null);
        this.pollItemTextView.setTag(null);
        this.pollPercentageTextView.setTag(null);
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
        // Ids other than BR.option return false with no change to option or the mask.
        if (BR.option != variableId) return false;
        this.option = (QuizOptionsVo) variable;
        synchronized (this) {
            // The OR keeps any bit already pending. The views change only on the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the null check, so hasPendingBindings reports false even when a null
            // option skips the work.
            mDirtyFlags = 0;
        }
        QuizOptionsVo vo = option;
        if (vo == null) return;
        // Set here rather than in an adapter. The two calls below read the same vo, so text, bar
        // and percentage describe one option.
        pollItemTextView.setText(vo.getOption());
        // Both adapters get the whole option, so the bar and the percentage are derived from the
        // same object as the text above.
        PollResultsAdapter.showProgress(pollProgressProgressBar, vo);
        PollResultsAdapter.showPercentage(pollPercentageTextView, vo);
    }
}
