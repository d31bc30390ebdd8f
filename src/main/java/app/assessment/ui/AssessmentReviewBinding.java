/*
 * Abstract binding holder for the assessment review screen. Its final fields hold the list, the
 * submit and review panels with their buttons and texts, and a progress bar. They also hold
 * frameLayout, which is a TabBinding for an included tab layout rather than a view. mViewModel
 * holds the DrawerEntityDetail that subclasses bind from; it is set through setViewModel.
 */
package app.assessment.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.caltavik.android.widgets.flow.recyclerview.MTRecyclerView;

import app.quaranex.widgets.TabBinding;
import app.drawer.DrawerEntityDetail;

public abstract class AssessmentReviewBinding extends ViewDataBinding {
    public final ConstraintLayout container;

    public final MTRecyclerView recyclerView;

    public final LinearLayoutCompat btnSubmitAssessment;

    public final MaterialButton cancelSubmission;

    public final AppCompatImageButton closeButton;

    public final View divider;

    public final AppCompatTextView assessmentTitleText;

    /**
     * This is a nested binding, not a view, so the tab layout's own views and pending state are
     * reached through it.
     */
    public final TabBinding frameLayout;

    public final Guideline guideline;

    public final ProgressBar progressBar;

    public final AppCompatTextView submitTitleText;

    public final MaterialButton submitAssessment;

    public final ConstraintLayout submitReviewView;

    public final AppCompatTextView reviewTitleText;

    public final AppCompatTextView cancelButton;

    protected DrawerEntityDetail mViewModel;

    /**
     * Parameter names differ from the fields they fill: contentLayout goes to btnSubmitAssessment,
     * submitButton to cancelSubmission, tabLayout to frameLayout, and submitAssessmentButton to
     * submitAssessment. Match arguments by position, not by name.
     */
    protected AssessmentReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout container, MTRecyclerView recyclerView,
            LinearLayoutCompat contentLayout, MaterialButton submitButton,
            AppCompatImageButton closeButton, View divider,
            AppCompatTextView assessmentTitleText, TabBinding tabLayout, Guideline guideline,
            ProgressBar progressBar, AppCompatTextView submitTitleText,
            MaterialButton submitAssessmentButton, ConstraintLayout submitReviewView,
            AppCompatTextView reviewTitleText, AppCompatTextView cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.btnSubmitAssessment = contentLayout;
        this.cancelSubmission = submitButton;
        this.closeButton = closeButton;
        this.divider = divider;
        this.assessmentTitleText = assessmentTitleText;
        this.frameLayout = tabLayout;
        this.guideline = guideline;
        this.progressBar = progressBar;
        this.submitTitleText = submitTitleText;
        this.submitAssessment = submitAssessmentButton;
        this.submitReviewView = submitReviewView;
        this.reviewTitleText = reviewTitleText;
        this.cancelButton = cancelButton;
    }

    /**
     * Implementations store the model and schedule a rebind; AssessmentReviewBindingImpl also
     * marks the title and cancel text for refresh.
     */
    public abstract void setViewModel(DrawerEntityDetail viewModel);
}
