/*
 * Declares the views of one learner form item row: an N/A radio button, an options RadioGroup, two
 * guidelines, and nested bindings for the title and footer included layouts. It also holds the
 * LearnerFormItemVO the row is bound to, which a subclass assigns and pushes into the views and
 * the includes. Two getters expose the footer binding and the options group.
 */
package app.databinding4;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO;

public abstract class LearnerFormItemBinding extends ViewDataBinding {
    @NonNull
    public final Guideline endGuideline;

    /**
     * A nested binding for the footer layout rather than a plain view, so it keeps its own pending
     * state.
     */
    @NonNull
    public final FooterView footerInclude;

    @NonNull
    public final AppCompatRadioButton naRadioButton;

    @NonNull
    public final LearnerFormItemTitleBinding titleInclude;

    @NonNull
    public final RadioGroup optionsRadioGroup;

    /**
     * Null until a subclass sets it. Nothing in this class reads or assigns it.
     */
    @Nullable
    protected LearnerFormItemVO learnerFormItem;

    @NonNull
    public final Guideline startGuideline;

    protected LearnerFormItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Guideline endGuideline, FooterView footerInclude, AppCompatRadioButton naRadioButton,
            LearnerFormItemTitleBinding titleInclude, RadioGroup optionsRadioGroup,
            Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.footerInclude = footerInclude;
        this.naRadioButton = naRadioButton;
        this.titleInclude = titleInclude;
        this.optionsRadioGroup = optionsRadioGroup;
        this.startGuideline = startGuideline;
    }

    /** The footer's binding, as the learner form's option rows name it. */
    @NonNull
    public FooterView getFooterView() {
        return footerInclude;
    }

    /** The options' group, as the learner form's option rows name it (its id, rgOptions). */
    @NonNull
    public RadioGroup getRgOptions() {
        return optionsRadioGroup;
    }
}
