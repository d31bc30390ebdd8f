/*
 * Abstract binding for a text answer screen that exposes twelve views plus five bindable values: a
 * TextAnswerViewModel, text, a TextAnswerVO answer, a Boolean flag and an EntityType. The views
 * are an input field; submit, clear, save and next buttons; a question FlowTextView; a recycler
 * view; title and counter text; and layout containers. Subclasses must implement the four setters
 * for text, entity type, flag and answer. Only text has a getter in this class, and the views are
 * final fields set once by the protected constructor.
 */
package app.databinding3;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.caltavik.android.database.enums.EntityType;
import com.caltavik.android.modules.content.quiz.textanswer.TextAnswerViewModel;
import com.caltavik.android.vos.content.quiz.TextAnswerVO;
import com.caltavik.android.widgets.FlowTextView;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

public abstract class TextAnswerBinding extends ViewDataBinding {
    @NonNull
    public final TextInputEditText answerInput;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatButton submitButton;
    @NonNull
    public final AppCompatTextView titleText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final AppCompatButton clearButton;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final FlowTextView questionText;
    @NonNull
    public final AppCompatButton saveButton;
    @NonNull
    public final AppCompatButton nextButton;
    @NonNull
    public final MTRecyclerView recyclerView;
    @NonNull
    public final AppCompatTextView counterText;

    /**
     * The twelve views must arrive in this parameter order.
     */
    protected TextAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputEditText answerInput, ConstraintLayout rootLayout, AppCompatButton submitButton
            , AppCompatTextView titleText, LinearLayout container, AppCompatButton clearButton
            , NestedScrollView scrollView, FlowTextView questionText, AppCompatButton saveButton
            , AppCompatButton nextButton, MTRecyclerView recyclerView, AppCompatTextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.answerInput = answerInput;
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.titleText = titleText;
        this.container = container;
        this.clearButton = clearButton;
        this.scrollView = scrollView;
        this.questionText = questionText;
        this.saveButton = saveButton;
        this.nextButton = nextButton;
        this.recyclerView = recyclerView;
        this.counterText = counterText;
    }

    /**
     * Null is accepted for this and the other three setters, per their annotations.
     */
    public abstract void setText(@Nullable String text);

    public abstract void setEntityType(@Nullable EntityType entityType);

    public abstract void setFlag(@Nullable Boolean flag);

    public abstract void setAnswer(@Nullable TextAnswerVO answer);

    /**
     * Returns whatever setText implementations stored; it is null when nothing has been set.
     */
    @Nullable
    public String getText() {
        return text;
    }

    /**
     * The bindable fields are protected so implementations can write them; getText is the only
     * public read.
     */
    @Bindable
    protected TextAnswerViewModel viewModel;
    @Bindable
    protected String text;
    @Bindable
    protected TextAnswerVO answer;
    /**
     * Boxed Boolean, so it can be null as well as true or false.
     */
    @Bindable
    protected Boolean flag;
    @Bindable
    protected EntityType entityType;
}
