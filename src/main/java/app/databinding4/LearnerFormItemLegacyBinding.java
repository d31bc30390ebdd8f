/*
 * Declares the same row of views as LearnerFormItemBinding: title include, N/A button, options
 * group and guidelines. The difference is that its footer include is a LearnerFormBinding held as
 * footerLegacyInclude, and it offers no getters. The bound LearnerFormItemVO is kept for a
 * subclass to set and apply.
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

public abstract class LearnerFormItemLegacyBinding extends ViewDataBinding {
    @NonNull
    public final Guideline endGuideline;

    /**
     * Typed as LearnerFormBinding, unlike the footer of the non-legacy row. Code written against
     * one footer type will not compile against the other.
     */
    @NonNull
    public final LearnerFormBinding footerLegacyInclude;

    @NonNull
    public final AppCompatRadioButton naRadioButton;

    @NonNull
    public final LearnerFormItemTitleBinding titleInclude;

    @NonNull
    public final RadioGroup optionsRadioGroup;

    @Nullable
    protected LearnerFormItemVO learnerFormItem;

    @NonNull
    public final Guideline startGuideline;

    protected LearnerFormItemLegacyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, Guideline endGuideline,
            LearnerFormBinding footerLegacyInclude, AppCompatRadioButton naRadioButton,
            LearnerFormItemTitleBinding titleInclude, RadioGroup optionsRadioGroup,
            Guideline startGuideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.footerLegacyInclude = footerLegacyInclude;
        this.naRadioButton = naRadioButton;
        this.titleInclude = titleInclude;
        this.optionsRadioGroup = optionsRadioGroup;
        this.startGuideline = startGuideline;
    }
}
