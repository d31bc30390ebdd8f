/*
 * Declares the views of a progress layout together with the RolePlayTranscriptionVo it is bound
 * to. The views are a progress bar; title, percent, subtitle, detail and action texts; and three
 * Groups for loading, content and action. Concrete subclasses must implement setViewModel.
 */
package app.databinding4;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import app.di.mission.RolePlayTranscriptionVo;

public abstract class LearnerProgressBinding extends ViewDataBinding {
    /**
     * A ConstraintLayout Group toggles the visibility of its member views together. This lets
     * loading, content and action each be shown or hidden as one.
     */
    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final AppCompatTextView progressTitleText;

    @NonNull
    public final AppCompatTextView progressPercentText;

    @NonNull
    public final AppCompatTextView progressSubtitleText;

    @NonNull
    public final AppCompatTextView progressDetailText;

    @NonNull
    public final Group contentGroup;

    @NonNull
    public final AppCompatTextView progressActionText;

    @NonNull
    public final Group actionGroup;

    /**
     * Nothing in this class assigns it. It is protected so subclass binding code can read it.
     */
    @Nullable
    protected RolePlayTranscriptionVo viewModel;

    protected LearnerProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Group loadingGroup, ProgressBar progressBar, AppCompatTextView progressTitleText,
            AppCompatTextView progressPercentText, AppCompatTextView progressSubtitleText,
            AppCompatTextView progressDetailText, Group contentGroup,
            AppCompatTextView progressActionText, Group actionGroup) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingGroup = loadingGroup;
        this.progressBar = progressBar;
        this.progressTitleText = progressTitleText;
        this.progressPercentText = progressPercentText;
        this.progressSubtitleText = progressSubtitleText;
        this.progressDetailText = progressDetailText;
        this.contentGroup = contentGroup;
        this.progressActionText = progressActionText;
        this.actionGroup = actionGroup;
    }

    /**
     * Abstract, so each concrete binding decides whether setting the view model schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable RolePlayTranscriptionVo viewModel);
}
