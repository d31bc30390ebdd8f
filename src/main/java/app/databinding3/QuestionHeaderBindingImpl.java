/*
 * Implements the question header binding. A caller sets the item through setQuestion or
 * setVariable, which marks bit 0x1 dirty and requests a rebind; executeBindings later reads the
 * item and writes the three text views. The dirty-flag long, guarded by synchronizing on this, is
 * the only state shared between the setters and the binding pass, and hasPendingBindings reports
 * whether it is nonzero. The private constructor receives the views located by mapBindings and
 * ends with invalidateAll, so the first pass binds even with no item set.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.BR;
import app.contentplayer.ScoreBreakDownInfoItem;
import app.ui.entity.HtmlTextBinder;

import com.caltavik.content.R;

/**
 * Binds one ScoreBreakDownInfoItem, registered under BR.item, to three text views: the
 * question number, the score info and the question title as HTML.
 */
public class QuestionHeaderBindingImpl extends ProgressSummaryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final LinearLayout rootLayout;
    /**
     * Bit 0x1 means the item changed and 0x2 means a full refresh; starting at -1 sets every bit,
     * so a pass counts as pending even before invalidateAll runs.
     */
    private long dirtyFlags = -1;

    public QuestionHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // mapBindings collects the inflated views into an array of 4 slots: 0 is the root layout
        // and 1 to 3 are the text views.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops a pending item bit, which costs nothing because
            // 0x2 alone already passes the 0x3 test in executeBindings.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean found = false;
        // Any other id returns false, telling the caller this binding has no such variable.
        if (BR.item == variableId) {
            setQuestion((app.contentplayer.ScoreBreakDownInfoItem) variable);
            found = true;
        }
        return found;
    }

    public void setQuestion(app.contentplayer.ScoreBreakDownInfoItem question) {
        this.progressItem = question;
        synchronized(this) {
            // The bit is set before requestRebind, so the scheduled pass finds it.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step; a setter running during the pass sets its
        // bit again and gets a later pass of its own.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.contentplayer.ScoreBreakDownInfoItem progressItem = this.progressItem;
        java.lang.String progressItemQuestionTitle = null;
        int progressItemQuestionNo = 0;
        java.lang.String progressItemScoreInfo = null;
        java.lang.String progressItemQuestionNum = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the number stays 0 and the two strings stay null, so the format
            // call below still receives 0 and the other two views are given null.
            if (progressItem != null) {
                progressItemQuestionNo = progressItem.getQuestionNo();
                progressItemScoreInfo = progressItem.getScoreInfo();
                progressItemQuestionTitle = progressItem.getQuestionTitle();
            }

            // R.string.question_no serves as the String.format pattern with the int question
            // number as its only argument; it is resolved through firstText's resources.
            progressItemQuestionNum = java.lang.String.format(this.firstText.getResources().getString(R.string.question_no), progressItemQuestionNo);
        }
        // Same 0x3 test as above: views are written only when the item changed or everything was
        // invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, progressItemQuestionNum);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, progressItemScoreInfo);
            HtmlTextBinder.bindHtml(this.thirdText, progressItemQuestionTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private QuestionHeaderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slots 1, 3 and 2 are passed in that order into the superclass constructor, so they land
        // in firstText, secondText and thirdText respectively.
        super(dataBindingComponent, view, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[3],
                (AppCompatTextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        // Clearing the tags removes the layout markers mapBindings used to find the views;
        // setRootTag then tags the root with this binding.
        rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there is no observable field whose change could arrive
        // here.
        return false;
    }
}
