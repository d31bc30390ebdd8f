/*
 * Declares the abstract base of the learning dialog's binding: the nine views are passed in once
 * through the constructor and kept as final public fields, and three nullable variables (url,
 * state and viewModel) are held in protected fields. The setters are left to the subclass, while
 * the getters here return the fields as stored. The variable names do not match their fields: url
 * is kept in urlText and state in viewData.
 */
package app.login.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.TextBindingAdapters;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import app.util.AutoCompleteBinder;
import com.caltavik.android.login.learning.LearningFragmentViewModel;
import com.caltavik.android.login.learning.LearningViewData;
import com.caltavik.android.widgets.TextInputAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * The views and variables that LearningDialogBinding binds.
 */
public abstract class LearningDialogBaseBinding extends ViewDataBinding {

    /**
     * Assigned once in the constructor and never changed afterwards; callers can read any of these
     * views directly from the binding.
     */
    @NonNull
    public final ProgressBar learningDialogGoPB;
    @NonNull
    public final AppCompatImageButton goButton;
    @NonNull
    public final AppCompatButton learningDialogTitleTv;
    @NonNull
    public final TextInputAutoCompleteTextView urlEditText;
    @NonNull
    public final TextInputLayout learningDialogUrlTIL;
    @NonNull
    public final AppCompatImageButton learningFragmentBackButton;
    @NonNull
    public final AppCompatTextView toggleTextView;
    @NonNull
    public final AppCompatTextView hintTextView;
    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Nothing here assigns these three fields; each stays null until a subclass stores a value,
     * and the getters below return it as is.
     */
    @Nullable
    protected String urlText;
    @Nullable
    protected LearningViewData viewData;
    @Nullable
    protected LearningFragmentViewModel viewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go unchanged to ViewDataBinding; the view
     * arguments must come in the order listed, as each is stored into the field of the same name.
     */
    protected LearningDialogBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar learningDialogGoPB, AppCompatImageButton goButton, AppCompatButton learningDialogTitleTv, TextInputAutoCompleteTextView urlEditText, TextInputLayout learningDialogUrlTIL, AppCompatImageButton learningFragmentBackButton, AppCompatTextView toggleTextView, AppCompatTextView hintTextView, AVLoadingIndicatorView loadingIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.learningDialogGoPB = learningDialogGoPB;
        this.goButton = goButton;
        this.learningDialogTitleTv = learningDialogTitleTv;
        this.urlEditText = urlEditText;
        this.learningDialogUrlTIL = learningDialogUrlTIL;
        this.learningFragmentBackButton = learningFragmentBackButton;
        this.toggleTextView = toggleTextView;
        this.hintTextView = hintTextView;
        this.loadingIndicator = loadingIndicator;
    }

    /**
     * The url variable is stored in urlText, not in a field called url, so getUrl reads urlText.
     */
    public abstract void setUrl(@Nullable String url);

    @Nullable
    public String getUrl() {
        return urlText;
    }

    /**
     * The state variable is stored in viewData; getState returns that field.
     */
    public abstract void setState(@Nullable LearningViewData state);

    @Nullable
    public LearningViewData getState() {
        return viewData;
    }

    /**
     * Unlike url and state, this variable's field has the same name as the variable.
     */
    public abstract void setViewModel(@Nullable LearningFragmentViewModel viewModel);

    @Nullable
    public LearningFragmentViewModel getViewModel() {
        return viewModel;
    }
}
