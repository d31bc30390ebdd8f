/*
 * Renders one poll option before results are shown. setVariable accepts a QuizOptionsVo under
 * BR.option, marks bit 0 dirty and requests a rebind. executeBindings then writes the option's
 * text into the text view. It hands the border layout, radio image and text view to
 * PollOptionAdapter's showBorder, showRadioImage and showText. The three views come from binding
 * tags into slots 0 to 2, with the border ConstraintLayout as root. Each pass redraws them from
 * the current option, and a null option leaves them as they were.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.content.quiz.QuizOptionsVo;

import binding.BR;
import poll.ui.PollOptionAdapter;

/**
 * The data-binding class of layout/poll_item: a poll's option (its variable option) before the results show, its
 * border, radio image and text drawn by PollOptionAdapter's binding adapters.
 */
public class PollItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    public final ConstraintLayout pollItemBorderConstraintLayout;
    @NonNull
    public final ImageView pollRadioButtonImageView;
    @NonNull
    public final TextView pollItemTextView;
    /**
     * Set only through setVariable. executeBindings copies it into a local, so one pass uses one
     * option throughout.
     */
    @Nullable
    private QuizOptionsVo option;

    private long mDirtyFlags = 0xffffffffffffffffL;

    public PollItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, filled by binding tags as no id map is given: 0 the border layout (also the
        // root), 1 the radio image, 2 the text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PollItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pollItemBorderConstraintLayout = (ConstraintLayout) bindings[0];
        this.pollRadioButtonImageView = (ImageView) bindings[1];
        this.pollItemTextView = (TextView) bindings[2];
        // The tags were only the markers mapBindings matched, so they are cleared once the views
        // are held.
        this.pollItemBorderConstraintLayout.setTag(null);
        this.pollRadioButtonImageView.setTag(null);
        this.pollItemTextView.setTag(null);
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
        // Any other id is refused and leaves option and the dirty mask untouched.
        if (BR.option != variableId) return false;
        this.option = (QuizOptionsVo) variable;
        synchronized (this) {
            // The OR keeps any pending bit. The views change on the next executeBindings, not
            // here.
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
            // Cleared before the null check, so a pass with no option still counts as done and
            // hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
        QuizOptionsVo vo = option;
        // With no option nothing is written. If option goes from a value to null, the previous
        // option's text and state stay on screen.
        if (vo == null) return;
        // The text is set first. showText then receives the same view and option, so any change it
        // makes is applied after this text is in place.
        pollItemTextView.setText(vo.getOption());
        PollOptionAdapter.showBorder(pollItemBorderConstraintLayout, vo);
        PollOptionAdapter.showRadioImage(pollRadioButtonImageView, vo);
        PollOptionAdapter.showText(pollItemTextView, vo);
    }
}
