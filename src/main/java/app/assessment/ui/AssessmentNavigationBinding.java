/*
 * Abstract binding holder for the assessment navigation bar. Final fields keep the title and score
 * texts, the close and submit buttons, two guidelines, the root ConstraintLayout and a
 * CountDownView. It declares no binding variables; AssessmentNavigationBindingImpl resolves the
 * views and passes them in.
 */
package app.assessment.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.base.view.CountDownView;

public abstract class AssessmentNavigationBinding extends ViewDataBinding {
    public final AppCompatTextView titleText;

    public final AppCompatImageButton closeButton;

    public final AppCompatTextView scoreText;

    public final MaterialButton submitButton;

    public final Guideline startGuideline;

    public final Guideline endGuideline;

    public final ConstraintLayout rootLayout;

    public final CountDownView countDownView;

    /**
     * Each view is assigned once here. Because the fields are final, replacing a view means
     * building a new binding from a freshly inflated layout.
     */
    protected AssessmentNavigationBinding(Object _bindingComponent, View _root,
                                          int _localFieldCount, AppCompatTextView titleText, AppCompatImageButton closeButton,
                                          AppCompatTextView scoreText, MaterialButton submitButton, Guideline startGuideline, Guideline endGuideline,
                                          ConstraintLayout rootLayout, CountDownView countDownView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeButton = closeButton;
        this.scoreText = scoreText;
        this.submitButton = submitButton;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.rootLayout = rootLayout;
        this.countDownView = countDownView;
    }
}
