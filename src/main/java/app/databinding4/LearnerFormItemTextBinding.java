/*
 * Abstract binding for a free-text learner form row: an answer edit text, a not-applicable radio
 * button, two guidelines, and nested include bindings for the row's title and footer. The bound
 * form item sits in a protected field for the implementation to read. getFooterView simply returns
 * the footer include that the constructor stored.
 */
package app.databinding4;

import android.view.View;

public abstract class LearnerFormItemTextBinding extends androidx.databinding.ViewDataBinding {

    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatEditText answerEditText;
    @androidx.annotation.NonNull
    public final FooterView footerInclude;
    @androidx.annotation.NonNull
    public final LearnerFormItemTitleBinding titleInclude;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatRadioButton naRadioButton;
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    /**
     * Written by the implementation's setter and read both when pushing values to the views and
     * when copying user edits back; null is allowed.
     */
    protected com.caltavik.android.vos.coaching.learnerform.LearnerFormItemVO mLearnerFormItem;

    protected LearnerFormItemTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline endGuideline
        , androidx.appcompat.widget.AppCompatEditText answerEditText
        , FooterView footerInclude
        , LearnerFormItemTitleBinding titleInclude
        , androidx.appcompat.widget.AppCompatRadioButton naRadioButton
        , androidx.constraintlayout.widget.Guideline startGuideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.endGuideline = endGuideline;
        this.answerEditText = answerEditText;
        this.footerInclude = footerInclude;
        this.titleInclude = titleInclude;
        this.naRadioButton = naRadioButton;
        this.startGuideline = startGuideline;
    }

    /** The footer's binding, as the learner form's text rows name it. */
    @androidx.annotation.NonNull
    public FooterView getFooterView() {
        return footerInclude;
    }
}
