/*
 * Binds a text-feedback layout: a root frame plus a question text, a scroll view, an answer input,
 * a submitted-text label, and submit and cancel buttons. mapBindings finds them by id and puts
 * them into a seven-slot array. The class also holds three values (an answer string, a view model
 * and a feedback VO) through plain getters and setters. Those setters only store the value: they
 * set no dirty bit and request no rebind, and setVariable returns false for every id, so the
 * values are reached only through the typed methods.
 */
package app.databinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * The data-binding class of layout/text_feedback: it binds the root and the feedback's views and
 * holds the answer text, view model and feedback VO variables.
 */
public class TextFeedbackBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers must match the casts in the private constructor. The array has 7 slots
        // because the highest index used is 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.caltavik.content.R.id.questionFlowText, 1);
        sViewsWithIds.put(com.caltavik.content.R.id.scrollView, 2);
        sViewsWithIds.put(com.caltavik.content.R.id.answer, 3);
        sViewsWithIds.put(com.caltavik.content.R.id.submittedText, 4);
        sViewsWithIds.put(com.caltavik.content.R.id.submitButton, 5);
        sViewsWithIds.put(com.caltavik.content.R.id.cancelButton, 6);
    }

    @NonNull
    public final com.caltavik.android.widgets.FlowTextView questionFlowText;
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText answer;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView submittedText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton submitButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;

    /**
     * Null until setAnswerText is called; in this class only the getter reads it.
     */
    @Nullable
    private String mAnswerText;
    @Nullable
    private com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel mViewModel;
    @Nullable
    private com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO mTextFeedbackVO;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * All bits start set; invalidateAll in the constructor narrows them to 0x1 and executeBindings
     * resets them to 0.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TextFeedbackBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TextFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionFlowText = (com.caltavik.android.widgets.FlowTextView) bindings[1];
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[2];
        this.answer = (com.google.android.material.textfield.TextInputEditText) bindings[3];
        this.submittedText = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.submitButton = (androidx.appcompat.widget.AppCompatButton) bindings[5];
        this.cancelButton = (androidx.appcompat.widget.AppCompatButton) bindings[6];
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

    public void setAnswerText(@Nullable String answerText) {
        // Stores only. hasPendingBindings does not change and no view is refreshed by this call.
        this.mAnswerText = answerText;
    }

    @Nullable
    public String getAnswerText() {
        return mAnswerText;
    }

    public void setViewModel(@Nullable com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Nullable
    public com.caltavik.android.modules.content.quiz.textfeedback.TextFeedbackViewModel getViewModel() {
        return mViewModel;
    }

    public void setTextFeedbackVO(@Nullable com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO textFeedbackVO) {
        // Like the other two setters, it keeps the VO for getTextFeedbackVO and triggers nothing
        // else.
        this.mTextFeedbackVO = textFeedbackVO;
    }

    @Nullable
    public com.caltavik.android.vos.content.quiz.poll.TextFeedbackVO getTextFeedbackVO() {
        return mTextFeedbackVO;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The three values are not routed by id, so callers using setVariable get false and must
        // use the typed setters.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view is written here. The reset only ends the pending state started by
            // invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
